/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.net;

import java.net.URL;

public interface URLFilenameFilter
{
  boolean accept(URL dir, String name);
}
