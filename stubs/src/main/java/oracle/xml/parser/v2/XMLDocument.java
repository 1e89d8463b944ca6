/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.dom.ElementNSImpl;
import org.w3c.dom.Element;

/** The Document class of every parsed or new document: it and its elements are XMLNodes. */
public class XMLDocument extends DocumentImpl implements XMLNode {
  public XMLDocument() {}

  @Override
  public Element createElement(String name) {
    checkName(name);
    return new XMLElement(this, name);
  }

  @Override
  public Element createElementNS(String namespaceURI, String qualifiedName) {
    return new XMLElementNS(this, namespaceURI, qualifiedName);
  }

  @Override
  public Element createElementNS(String namespaceURI, String qualifiedName, String localName) {
    return new XMLElementNS(this, namespaceURI, qualifiedName, localName);
  }

  private void checkName(String name) {
    if (errorChecking && !isXMLName(name, "1.1".equals(getXmlVersion())))
      throw new org.w3c.dom.DOMException(org.w3c.dom.DOMException.INVALID_CHARACTER_ERR, name);
  }

  static final class XMLElement extends ElementImpl implements XMLNode {
    XMLElement(CoreDocumentImpl doc, String name) { super(doc, name); }
  }

  static final class XMLElementNS extends ElementNSImpl implements XMLNode {
    XMLElementNS(CoreDocumentImpl doc, String uri, String qname) { super(doc, uri, qname); }
    XMLElementNS(CoreDocumentImpl doc, String uri, String qname, String local) { super(doc, uri, qname, local); }
  }
}
