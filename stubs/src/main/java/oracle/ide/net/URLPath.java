/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** An ordered list of URLs; toString() is a class path string. */
public class URLPath
{
  private final List<URL> _entries = new ArrayList<URL>();

  public URLPath() {}

  public URLPath(List<URL> entries) { _entries.addAll(entries); }

  public void add(URL url) { _entries.add(url); }

  public void add(URLPath path) { _entries.addAll(path._entries); }

  public boolean contains(URL url)
  {
    for (URL u : _entries)
      if (URLFileSystem.equals(u, url))
        return true;
    return false;
  }

  public URL[] getEntries() { return _entries.toArray(new URL[_entries.size()]); }

  public boolean equals(Object o) { return o instanceof URLPath && _entries.equals(((URLPath) o)._entries); }

  public int hashCode() { return _entries.hashCode(); }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (URL u : _entries)
    {
      String[] jar = URLFileSystem.splitJar(u);
      if (jar != null && jar[1].isEmpty())
        u = URLFactory.make(jar[0]);
      if (sb.length() > 0)
        sb.append(File.pathSeparatorChar);
      sb.append(URLFileSystem.getPlatformPathName(u));
    }
    return sb.toString();
  }
}
