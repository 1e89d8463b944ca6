/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.jar;

import java.net.URL;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.deploy.dt.Profile;

/** A profile that deploys to a jar file. */
public class ArchiveProfile extends Profile
{
  public ArchiveProfile() { super(); }

  public ArchiveProfile(HashStructure hash) { super(hash); }

  public URL getJarURL() { return _hash.getURL("jarURL"); }

  public void setJarURL(URL url) { _hash.putURL("jarURL", url); }
}
