/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package javax.ide.extension;

import java.net.URL;

/** An extension read from a manifest on the class path. */
public class Extension
{
  final String _id;
  final URL _manifest;

  Extension(String id, URL manifest)
  {
    _id = id;
    _manifest = manifest;
  }

  public String getID() { return _id; }
}
