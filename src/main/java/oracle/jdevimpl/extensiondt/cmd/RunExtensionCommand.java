/*
 * Run command that starts an ExtensionRunProcess, plus the context conversion it shares with the
 * debug command.
 */
package oracle.jdevimpl.extensiondt.cmd;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdevimpl.extensiondt.runner.ExtensionRunProcess;

public final class RunExtensionCommand extends Command
{
  public RunExtensionCommand()
  {
    super(Actions.RUN_EXTENSION_ID);
  }

  public int doit() throws Exception
  {
    // TODO: Enable/disable
    new ExtensionRunProcess(toExtensionContext(context)).start();
    return 1;
  }

  /**
   * Builds a fresh IDE context for the same project whose only selected element is the node for
   * the project's manifest URL, so the run and debug processes work from the manifest rather than
   * whatever was selected.
   */
  static Context toExtensionContext(Context realContext)
    throws Exception
  {
    Context newContext = Context.newIdeContext();
    newContext.setProject(realContext.getProject());
    ExtensionProjectProperties props = 
      ExtensionProjectProperties.getInstance(realContext.getProject());
    // A project without extension properties is not an extension project, so the run is refused
    // with an IllegalStateException instead of a later null dereference.
    if (props == null)
    {
      throw new IllegalStateException("Unexpectedly trying to run an extension project with no extension configuration");
    }
    URL manifestUrl = props.getManifestURL();
    Node manifestNode = NodeFactory.findOrCreate(manifestUrl);
    newContext.setSelection(new Element[]{manifestNode});
    return newContext;
  }
}
