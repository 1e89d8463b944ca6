package oracle.jdevimpl.extensiondt.model;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.Iterator;

import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdevimpl.extensiondt.ExtensionLibraryProvider;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Watches an extension manifest's XML model. When the manifest content changes, it drops the
 * owning project's cached classpath and reports a classpath change if the run path differs.
 */
public class ManifestModelListener implements XmlModelListener {
  private final XmlModel _model;
  private final Node _node;
  
  /**
   * Create a new ManifestModelListener, which listens for change
   * notifications on the given <code>model</code> for the
   * <code>Node</code> <code>node</code>.
   * 
   * @param model the <code>XmlModel</code> to listen on
   * @param node the <code>Node</code> to listen to change notifications for
   */
  public ManifestModelListener(XmlModel model, Node node) {
    super();
    _model = model;
    _node = node;
  }
  
  /**
   * Detach this <code>ManifestModelListener</code> from the
   * <code>XmlModel</code> it was constructed with.
   */
  public void detachFromModel() {
    _model.removeModelListener(this);
  }
  
  /**
   * Does nothing.
   * @param event unused
   */
  public void listenerAttached(XmlModelEvent event) {
    // Nothing
  }
  
  /**
   * Does nothing.
   * @param event unused
   */
  public void invalidate(XmlModelEvent event) {
    // Nothing
  }
  
  /**
   * Returns the first project in the active workspace whose configured manifest URL equals this
   * node's URL. Returns null when no project uses this node as its manifest.
   */
  private Project findAffectedProject() {
    for (Iterator i = Ide.getActiveWorkspace().getChildren(); i.hasNext();) {
      Element child = (Element)i.next();
      if (child instanceof Project) {
        ExtensionProjectProperties props =
          ExtensionProjectProperties.getInstance((Project)child);
        URL manifestUrl = props.getManifestURL();
        if (URLFileSystem.equals(_node.getURL(), manifestUrl)) {
          return (Project)child;
        }
      }
    }
    return null;
  }
  
  /**
   * Model change handler method which clears the cached project
   * classpath and, if the run classpath changed, fires an
   * <code>UpdateMessage.propertiesChanged()</code> message.
   * @param event model event
   */
  public void modelChanged(XmlModelEvent event) {
    // Events that leave the DOM tree unchanged are ignored.
    if (!event.isDomTreeChanged()) {
      // we're only interested in changes to the actual contents
      return;
    }
    Project project = findAffectedProject();

    if (project != null) {
      // remove the cache...
      project.getTransientProperties().remove(ExtensionLibraryProvider.PROP_PROJECT_CLASSPATH);
      possiblyFireClasspathChanged(project);
    }
  }
  
  /**
   * Does nothing.
   * @param event unused
   */
  public void noChange(XmlModelEvent event) {
    // Nothing
  }
  
  /**
   * Does nothing.
   * @param event unused
   */
  public void listenerDetached(XmlModelEvent event) {
    // Nothing
  }
  
  private void possiblyFireClasspathChanged(final Project project) {
    // Deferred to the AWT event queue, so the run path is read on the event dispatch thread after
    // this model event has been handled.
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        URLPath newClassPath =
          PathsConfiguration.getInstance(project).getRunClassPath();
        URLPath oldClassPath =
          (URLPath)project.getTransientProperties().get("edt.oldClassPath");
        // With no stored path (the first check for this project), the change is always fired.
        if (oldClassPath == null || 
            !oldClassPath.equals(newClassPath)) {
          // The event carries no old or new value. Listeners only learn that "classPath" changed.
          PropertyChangeEvent pce[] = {
            new PropertyChangeEvent(this, "classPath", null, null)
          };
          UpdateMessage.firePropertiesChanged(project, pce, this);
        } 
        // Stored even when unchanged, so the next edit compares against this path.
        project.getTransientProperties().put("edt.oldClassPath",
                                             newClassPath);
      }
    });
  }
}
