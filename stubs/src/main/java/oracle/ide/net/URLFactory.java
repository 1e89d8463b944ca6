/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds file, directory and jar URLs. Directory URLs get a trailing slash so that relative specs
 * resolve inside them, and malformed specs throw IllegalArgumentException.
 */
public final class URLFactory
{
  private URLFactory() {}

  /** Resolves rel (which may hold ../) against dir, taken as a directory. */
  public static URL newURL(URL dir, String rel)
  {
    try
    {
      return new URL(asDir(dir), rel);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static URL newDirURL(URL dir, String rel) { return asDir(newURL(dir, rel)); }

  public static URL newDirURL(String path) { return asDir(newFileURL(path)); }

  public static URL newFileURL(String path) { return newFileURL(new File(path)); }

  public static URL newFileURL(File file)
  {
    try
    {
      return file.getAbsoluteFile().toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static URL newJarURL(URL archive, String entry) { return make("jar:" + archive + "!/" + entry); }

  public static URL newJarURL(File archive, String entry) { return newJarURL(newFileURL(archive), entry); }

  static URL asDir(URL url)
  {
    String s = url.toString();
    return s.endsWith("/") ? url : make(s + "/");
  }

  static URL make(String spec)
  {
    try
    {
      return new URL(spec);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
