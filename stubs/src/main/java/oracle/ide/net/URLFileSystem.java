/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/** File and jar URL operations. */
public final class URLFileSystem
{
  private URLFileSystem() {}

  static File toFile(URL url)
  {
    if (url == null || !"file".equals(url.getProtocol()))
      return null;
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      return new File(url.getPath());
    }
  }

  /** For jar:&lt;archive&gt;!/&lt;entry&gt;, the archive URL and the entry name; null otherwise. */
  static String[] splitJar(URL url)
  {
    if (url == null || !"jar".equals(url.getProtocol()))
      return null;
    String s = url.toString().substring(4);
    int i = s.indexOf("!/");
    return i < 0 ? null : new String[] { s.substring(0, i), s.substring(i + 2) };
  }

  /** The jar entry as Boolean.TRUE for a directory, FALSE for a file, null when missing. */
  private static Boolean jarEntry(URL url)
  {
    String[] parts = splitJar(url);
    File archive = toFile(URLFactory.make(parts[0]));
    if (archive == null || !archive.isFile())
      return null;
    if (parts[1].isEmpty())
      return Boolean.TRUE;
    try (JarFile jar = new JarFile(archive))
    {
      ZipEntry e = jar.getEntry(parts[1]);
      if (e == null)
        e = jar.getEntry(parts[1] + "/");
      return e == null ? null : e.isDirectory();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  public static boolean exists(URL url)
  {
    if (splitJar(url) != null)
      return jarEntry(url) != null;
    File f = toFile(url);
    return f != null && f.exists();
  }

  public static boolean isDirectory(URL url)
  {
    if (splitJar(url) != null)
      return Boolean.TRUE.equals(jarEntry(url));
    File f = toFile(url);
    return f != null && f.isDirectory();
  }

  public static boolean isRegularFile(URL url)
  {
    if (splitJar(url) != null)
      return Boolean.FALSE.equals(jarEntry(url));
    File f = toFile(url);
    return f != null && f.isFile();
  }

  public static InputStream openInputStream(URL url) throws IOException
  {
    URLConnection c = url.openConnection();
    c.setUseCaches(false);
    return c.getInputStream();
  }

  public static URL[] list(URL dir) { return list(dir, null); }

  /** The children of a directory, or null when it cannot be listed. */
  public static URL[] list(URL dir, URLFilenameFilter filter)
  {
    File f = toFile(dir);
    String[] names = f == null ? null : f.list();
    if (names == null)
      return null;
    List<URL> urls = new ArrayList<URL>();
    for (String name : names)
    {
      if (filter == null || filter.accept(dir, name))
        urls.add(URLFactory.newFileURL(new File(f, name)));
    }
    return urls.toArray(new URL[urls.size()]);
  }

  /** The directory holding url, as a URL ending in '/'. */
  public static URL getParent(URL url)
  {
    if (url == null)
      return null;
    String s = url.toString();
    if (s.endsWith("/"))
      s = s.substring(0, s.length() - 1);
    int i = s.lastIndexOf('/');
    return i < 0 ? null : URLFactory.make(s.substring(0, i + 1));
  }

  public static String getFileName(URL url)
  {
    String s = url.getPath();
    if (s.endsWith("/"))
      s = s.substring(0, s.length() - 1);
    return s.substring(s.lastIndexOf('/') + 1);
  }

  /** The file name without its suffix. */
  public static String getName(URL url)
  {
    String name = getFileName(url);
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** The suffix with its dot, e.g. ".jar"; empty when there is none. */
  public static String getSuffix(URL url)
  {
    String name = getFileName(url);
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(dot) : "";
  }

  public static String getPlatformPathName(URL url)
  {
    File f = toFile(url);
    return f != null ? f.getPath() : String.valueOf(url);
  }

  public static boolean equals(URL a, URL b)
  {
    if (a == null || b == null)
      return a == b;
    return a.toString().equals(b.toString());
  }

  /** url relative to the directory base when it lies under it, else url's whole spec. */
  public static String toRelativeSpec(URL url, URL base)
  {
    String s = url.toString();
    String b = URLFactory.asDir(base).toString();
    return s.startsWith(b) ? s.substring(b.length()) : s;
  }

  public static boolean mkdir(URL url)
  {
    File f = toFile(url);
    return f != null && f.mkdir();
  }

  public static boolean delete(URL url)
  {
    File f = toFile(url);
    return f != null && f.delete();
  }
}
