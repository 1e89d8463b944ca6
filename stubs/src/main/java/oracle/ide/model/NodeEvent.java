/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

public class NodeEvent
{
  private final Node _node;

  NodeEvent(Node node) { _node = node; }

  public Node getNode() { return _node; }
}
