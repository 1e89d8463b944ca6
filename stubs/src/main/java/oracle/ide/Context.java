/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

/** What an action works on: workspace, project, node, selection and view. */
public class Context
{
  private Workspace _workspace;
  private Project _project;
  private Node _node;
  private Element[] _selection = new Element[0];
  private final View _view = new View();

  public Context() {}

  public Context(Context other)
  {
    if (other != null)
    {
      _workspace = other._workspace;
      _project = other._project;
      _node = other._node;
      _selection = other._selection;
    }
  }

  public Context(Node node)
  {
    setNode(node);
    if (node != null)
      _selection = new Element[] { node };
  }

  /** A context on the active workspace and project. */
  public static Context newIdeContext()
  {
    Context c = new Context();
    c._workspace = Ide.getActiveWorkspace();
    c._project = Ide.getActiveProject();
    return c;
  }

  public static Context newIdeContext(Node node)
  {
    Context c = newIdeContext();
    c._node = node;
    if (node != null)
      c._selection = new Element[] { node };
    return c;
  }

  public Workspace getWorkspace() { return _workspace; }

  public void setWorkspace(Workspace workspace) { _workspace = workspace; }

  public Project getProject() { return _project; }

  public void setProject(Project project) { _project = project; }

  public Node getNode() { return _node; }

  public void setNode(Node node) { _node = node; }

  public Element[] getSelection() { return _selection; }

  public void setSelection(Element[] selection) { _selection = selection == null ? new Element[0] : selection; }

  public View getView() { return _view; }

  public String toString() { return "Context[" + _workspace + ", " + _project + ", " + _node + "]"; }
}
