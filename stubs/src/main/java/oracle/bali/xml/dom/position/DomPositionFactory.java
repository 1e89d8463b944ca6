/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public final class DomPositionFactory {
  private DomPositionFactory() {}

  public static DomPosition inside(Node parent) { return new DomPosition(parent, null); }

  public static DomPosition before(Node sibling) { return new DomPosition(sibling.getParentNode(), sibling); }
}
