/*
 * Command on the deploy-to-bundle id whose action only shows an information dialog over the IDE
 * main window and returns 1.
 */
package oracle.jdevimpl.extensiondt.cmd;

import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.javatools.dialogs.MessageDialog;

public final class DeployToUpdateBundleCommand extends Command
{
  public DeployToUpdateBundleCommand()
  {
    super(Actions.DEPLOY_TO_BUNDLE_ID);
  }

  public int doit()
  {
    MessageDialog.information(Ide.getMainWindow(), "Not yet implemented.", "Not Yet Implemented", null);
    return 1;
  }
}
