/*
 * Deploys the project's extension profile, first creating and registering it when the project has
 * none, through a DeploymentHelper bound to this command's context.
 */
package oracle.jdevimpl.extensiondt.cmd;

import oracle.ide.controller.Command;
import oracle.jdevimpl.extensiondt.deploy.DeploymentHelper;
import oracle.jdevimpl.extensiondt.deploy.ExtensionProfile;

public final class DeployToTargetPlatformCommand extends Command
{
  public DeployToTargetPlatformCommand()
  {
    super(Actions.DEPLOY_TO_TARGET_ID);
  }

  public int doit()
  {
    DeploymentHelper helper = DeploymentHelper.getInstance(getContext());
    ExtensionProfile profile = helper.getOrCreateExtensionProfile();
    helper.deploy(profile);
    return 1;
  }
}
