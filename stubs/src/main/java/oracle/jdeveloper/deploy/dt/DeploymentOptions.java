/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.dt;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/** A project's deployment settings (off unless set in its properties). */
public class DeploymentOptions extends HashStructureAdapter
{
  public DeploymentOptions(HashStructure hash) { super(hash); }

  public boolean isCompileBeforeDeploy() { return _hash.getBoolean("compileBeforeDeploy", false); }
}
