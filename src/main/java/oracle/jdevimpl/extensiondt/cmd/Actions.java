/*
 * Command ids for debugging, running and the two deploy actions, looked up once by name from the
 * IDE when the class is initialized.
 */
package oracle.jdevimpl.extensiondt.cmd;

import oracle.ide.Ide;

public final class Actions 
{
  private Actions()
  {
  }

  public static final int DEBUG_EXTENSION_ID = Ide.findCmdID("edt.DebugExtension");
  public static final int RUN_EXTENSION_ID = Ide.findCmdID("edt.RunExtension");
  public static final int DEPLOY_TO_TARGET_ID = Ide.findCmdID("edt.DeployToTarget");
  public static final int DEPLOY_TO_BUNDLE_ID = Ide.findCmdID("edt.DeployToBundle");
}
