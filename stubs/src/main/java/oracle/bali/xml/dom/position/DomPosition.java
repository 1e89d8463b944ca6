/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

/** A place in a DOM: inside a parent, before a sibling (null: as the last child). */
public final class DomPosition {
  private final Node _parent;
  private final Node _before;

  DomPosition(Node parent, Node before) { _parent = parent; _before = before; }

  public Node getParent() { return _parent; }

  public Node getNextSibling() { return _before; }
}
