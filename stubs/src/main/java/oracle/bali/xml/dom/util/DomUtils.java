/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.dom.util;

import oracle.bali.xml.dom.position.DomPosition;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomUtils {
  private DomUtils() {}

  public static void insertNodeAtPosition(DomPosition pos, Node node) {
    pos.getParent().insertBefore(node, pos.getNextSibling());
  }

  public static void addAttr(Element element, Attr attr) {
    element.setAttributeNodeNS(attr);
  }

  /** The text of the node's text children, or null when it has none. */
  public static String getTextNodeValue(Node node) {
    StringBuilder sb = null;
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
        (sb == null ? sb = new StringBuilder() : sb).append(n.getNodeValue());
    }
    return sb == null ? null : sb.toString();
  }
}
