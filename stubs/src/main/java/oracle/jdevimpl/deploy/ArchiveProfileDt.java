/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdevimpl.deploy;

import java.io.PrintWriter;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Node;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;

/** The design time of jar profiles: sets up new profiles and makes deploy shells. */
public class ArchiveProfileDt
{
  /** Called by Deployment.createDeploymentProfile. */
  public void initProfile(Profile profile, DataContainer container, String label)
  {
    initProfileInstance((ArchiveProfile) profile, container, label);
  }

  /** By default the jar is deploy/<label>.jar beside the container's file. */
  protected void initProfileInstance(ArchiveProfile profile, DataContainer container, String label)
  {
    if (container instanceof Node && ((Node) container).getURL() != null)
      profile.setJarURL(URLFactory.newURL(URLFileSystem.getParent(((Node) container).getURL()),
                                          "deploy/" + label + ".jar"));
  }

  protected static DeployShell getDeployShellImpl(Profile profile, Context context, PrintWriter log)
    throws DeployException
  {
    if (profile == null || context == null || context.getProject() == null)
      throw new DeployException("Nothing to deploy: no profile or no project");
    return new DeployShell(profile, context, log);
  }

  /** No command is handled here; subclasses handle theirs. */
  protected boolean handleEventImpl(String cmdName, IdeAction action, Context context)
  {
    return false;
  }
}
