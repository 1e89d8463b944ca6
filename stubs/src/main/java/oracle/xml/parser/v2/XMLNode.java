/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.xml.parser.v2;

import java.util.Iterator;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A DOM node that answers XPath queries (javax.xml.xpath). */
public interface XMLNode extends Node {
  default NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException {
    return (NodeList)eval(this, xpath, resolver, XPathConstants.NODESET);
  }

  default Node selectSingleNode(String xpath, NSResolver resolver) throws XSLException {
    return (Node)eval(this, xpath, resolver, XPathConstants.NODE);
  }

  private static Object eval(Node node, String xpath, NSResolver resolver, QName type) throws XSLException {
    XPath xp = XPathFactory.newInstance().newXPath();
    if (resolver != null) {
      xp.setNamespaceContext(new NamespaceContext() {
        public String getNamespaceURI(String prefix) { return resolver.resolveNamespacePrefix(prefix); }
        public String getPrefix(String uri) { return null; }
        public Iterator<String> getPrefixes(String uri) { return null; }
      });
    }
    try {
      return xp.evaluate(xpath, node, type);
    } catch (XPathExpressionException e) {
      throw new XSLException(xpath + ": " + e.getMessage(), e);
    }
  }
}
