/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.xml.parser.v2;

import java.io.IOException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Xerces' factory, made namespace aware, building XMLDocuments (registered in META-INF/services). */
public class XMLDocumentBuilderFactory extends DocumentBuilderFactoryImpl {
  public XMLDocumentBuilderFactory() {
    super.setNamespaceAware(true);
    setAttribute("http://apache.org/xml/properties/dom/document-class-name", XMLDocument.class.getName());
  }

  @Override
  public void setNamespaceAware(boolean aware) {
    // the project reads prefixed names, so documents stay namespace aware
  }

  @Override
  public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
    final DocumentBuilder b = super.newDocumentBuilder();
    return new DocumentBuilder() {
      public Document parse(InputSource is) throws SAXException, IOException { return b.parse(is); }
      public boolean isNamespaceAware() { return true; }
      public boolean isValidating() { return b.isValidating(); }
      public void setEntityResolver(EntityResolver er) { b.setEntityResolver(er); }
      public void setErrorHandler(ErrorHandler eh) { b.setErrorHandler(eh); }
      public Document newDocument() { return new XMLDocument(); }
      public DOMImplementation getDOMImplementation() { return b.getDOMImplementation(); }
      public void reset() { b.reset(); }
    };
  }
}
