/*
 * Decides whether a run request belongs to an extension project and, if so, which manifest node to
 * start. canStart returns null to decline, or the manifest node to use. createStarter then builds
 * an ExtensionStarter only when the data it gets is an ExtensionManifestNode.
 */
package oracle.jdevimpl.extensiondt.runner;

import java.net.URL;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.runner.AbstractStarterFactory;
import oracle.ide.runner.RunProcess;
import oracle.ide.runner.Starter;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.model.ExtensionManifestNode;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.runner.JStarterFactory;

/**
 * This class implements <code>JStarterFactory</code> to handle
 * starting up the extension design-time in JDeveloper.
 * @see AbstractStarterFactory
 */
public final class ExtensionStarterFactory 
  extends AbstractStarterFactory 
  implements JStarterFactory {
  public ExtensionStarterFactory() {
    super();
  }

  public String getName() {
    return "Extension";
  }

  /**
   * Checks run in order: the process must be a JRunProcess, the node a Project or a manifest, and
   * there must be a context and project properties. A Project node is used directly; otherwise the
   * project comes from the context.
   */
  public Object canStart(RunProcess runProcess, Node node, List errors) {
    if (!(runProcess instanceof JRunProcess)) {
      return null;
    }

    if (!isProjectOrExtensionManifest(node)) {
      return null;
    }
    
    Context runContext = runProcess.getContext();
    if (runContext == null) {
        return null;
    }
    
    final Project project;
    
    if (node instanceof Project)
        project = (Project)node;
    else
        project = runContext.getProject();
    
    ExtensionProjectProperties props =
      ExtensionProjectProperties.getInstance( project );
    
    if (props == null) {
        return null;
    }
    URL manifestURL = props.getManifestURL();
    
    // The node already is the project's configured manifest, so it is started as it is.
    if( URLFileSystem.equals( node.getURL(), manifestURL ) )
      return node;
    
    // A manifest is selected in a project with no manifest yet: if the user agrees, its URL is
    // stored as the project's manifest and the node is started.
    if (node instanceof ExtensionManifestNode &&
        manifestURL == null) {
      if (userWantsToUpdateProject(runContext, project)) {
        props.setManifestURL(node.getURL());
        return node;
      } else {
          return null;
      }
    }
    
    if (manifestURL == null) {
        // project isn't configured for extension design-time
        return null;
    } else {
        // For example, a Project node with a configured manifest resolves here to that manifest's
        // node, found or created.
        return NodeFactory.findOrCreateOrFail( Node.class, manifestURL );
    }
  }
  
  private boolean userWantsToUpdateProject(Context runContext,
                                           Project project) {
    return MessageDialog.confirm(runContext.getView().getGUI(),
                                 "Do you want to configure " +
                                 "project " + project.getShortLabel() +
                                 " to develop this extension?",
                                 "Confirm Extension Project Configuration",
                                 null);
  }
  
  private boolean isProjectOrExtensionManifest(Node node) {
    return node instanceof Project || node instanceof ExtensionManifestNode;
  }
  
  public Starter createStarter(RunProcess runProcess, Node node, 
                               Object data) {
    if (data instanceof ExtensionManifestNode) {
      // The empty target array is replaced in ExtensionStarter.start by the conf file's main
      // class.
      return new ExtensionStarter((JRunProcess)runProcess,
                                  new String[] {  });
    }
    return null;
  }
}
