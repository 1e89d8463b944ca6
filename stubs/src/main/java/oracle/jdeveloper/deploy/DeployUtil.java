/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.dt.DeploymentOptions;
import oracle.jdeveloper.deploy.dt.Profile;

public final class DeployUtil
{
  private DeployUtil() { }

  public static DeploymentOptions getDeploymentOptions(Context context)
  {
    return new DeploymentOptions(context.getProject().getProperties().getOrCreateHashStructure("deploymentOptions"));
  }

  /** The profile selected in the context, or null. */
  public static Profile getProfile(Context context)
  {
    for (Element e : context.getSelection())
    {
      if (e instanceof Profile)
        return (Profile) e;
    }
    return null;
  }
}
