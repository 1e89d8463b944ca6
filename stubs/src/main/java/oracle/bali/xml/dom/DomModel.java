/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.dom;

import org.w3c.dom.Document;

public class DomModel {
  private final Document _document;

  public DomModel(Document document) { _document = document; }

  public Document getDocument() { return _document; }
}
