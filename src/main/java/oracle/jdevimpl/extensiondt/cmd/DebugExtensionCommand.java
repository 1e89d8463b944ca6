/*
 * Debug command that starts an ExtensionDebugProcess on a context whose project matches the
 * current one and whose selection is that project's extension manifest.
 */
package oracle.jdevimpl.extensiondt.cmd;

import oracle.ide.controller.Command;
import oracle.jdevimpl.extensiondt.runner.ExtensionDebugProcess;

public final class DebugExtensionCommand extends Command
{
  public DebugExtensionCommand()
  {
    super(Actions.DEBUG_EXTENSION_ID);
  }

  public int doit() throws Exception
  {
    // TODO: ensure context is valid, enable/disable
    new ExtensionDebugProcess(RunExtensionCommand.toExtensionContext(context)).start();
    return 1;
  }
}
