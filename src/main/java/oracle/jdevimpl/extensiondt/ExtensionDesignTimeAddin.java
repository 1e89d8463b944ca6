/*
 * Startup addin that wires the extension design-time into the IDE. A single initialize() call
 * registers, in order: a shared logger service, the mapping that makes extension-manifest XML
 * documents load as ExtensionManifestNode, an XML editor for that node type, and a per-node
 * listener. That listener attaches a ManifestModelListener to the node's XML model when the node
 * opens and detaches it before the node closes. Last, it registers a starter factory for projects
 * and manifest nodes, and a document description.
 */
package oracle.jdevimpl.extensiondt;

import java.util.logging.Logger;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.runner.Runner;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.model.ExtensionManifestNode;
import oracle.jdevimpl.extensiondt.model.ManifestModelListener;
import oracle.jdevimpl.extensiondt.runner.ExtensionStarterFactory;

/**
 * This is what gets registered in the IDE Startup Chain.  Its
 * initialize() method gets called at IDE startup.
 */
final class ExtensionDesignTimeAddin implements Addin {
  /**
   * Registers the logger service, the manifest node type, its editor,
   * listeners and starter factories.
   */
  public void initialize() {
      // The logger is named after ExtensionDesignTime and stored as a service under the Logger
      // class key, so other code can look it up through ExtensionDesignTime.get().
      Logger l = Logger.getLogger( ExtensionDesignTime.class.getName() );
      ExtensionDesignTime.get().registerService( Logger.class, l );

      // Documents whose root element is "extension" in the extension-manifest namespace are mapped
      // to ExtensionManifestNode; without this the node listener and editor registered below would
      // not apply to them.
      XMLRecognizer.mapNamespaceElemToClass("http://jcp.org/jsr/198/extension-manifest",
                                            "extension",
                                            ExtensionManifestNode.class );

      XMLEditorAddin.register(ExtensionManifestNode.class, ".xml", null, false);
      Node.addNodeListenerForType(ExtensionManifestNode.class, new NodeListener(){

          public void nodeOpened( NodeEvent nodeEvent ){
              XmlModel model = XMLSourceNode.getXmlContext(getContext(nodeEvent)).getModel();
              ManifestModelListener listener = new ManifestModelListener( model,
                                                                      nodeEvent.getNode() );
              // The listener is kept in the node's transient properties so that nodeWillClose can
              // find the same instance; the key must match the one read below.
              nodeEvent.getNode().getTransientProperties().put("edt.xmllistener", listener);

              model.addModelListener(listener);
          }

          /**
           * detaches the manifest model listener registered when the node was opened
           */
          public void nodeWillClose(NodeEvent nodeEvent) {
            ManifestModelListener l =
                (ManifestModelListener)nodeEvent.getNode().getTransientProperties().
                    get("edt.xmllistener");
            // The property can be absent for a node that never stored a listener, so a null lookup
            // is skipped.
            if (l != null)
            {
                l.detachFromModel();
            }
          }
          private Context getContext(NodeEvent nodeEvent){
            return Context.newIdeContext(nodeEvent.getNode());
        }
      });

      // One factory instance serves both projects and manifest nodes.
      ExtensionStarterFactory starterFactory = new ExtensionStarterFactory();
      Runner.getRunner().registerStarterFactory(Project.class, starterFactory);
      Runner.getRunner().registerStarterFactory(ExtensionManifestNode.class,
                                                starterFactory);

      Recognizer.registerDocumentInfo(ExtensionManifestNode.class,
                                      new DocumentInfo("Extension Manifest"));
  }
}
