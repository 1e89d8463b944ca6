/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

import javax.xml.XMLConstants;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The model of one XML context's document; commits write the text back through the context. */
public class XmlModel extends AbstractModel {
  private final MetadataProvider _metadataProvider;
  private XmlContext _context;
  private DomModel _domModel;
  private XmlMetadataResolver _metadataResolver;

  public XmlModel(MetadataProvider provider) { _metadataProvider = provider; }

  void attach(XmlContext context, Document document) {
    _context = context;
    _domModel = new DomModel(document);
    _metadataResolver = createMetadataResolver(_metadataProvider);
  }

  public XmlContext getContext() { return _context; }

  public DomModel getDomModel() { return _domModel; }

  protected void writeText(String text) { _context.writeText(text); }

  protected XmlMetadataResolver createMetadataResolver(MetadataProvider provider) {
    MetadataEvaluator evaluator = new XmlMetadataEvaluator(provider, _context.getGrammarProvider(),
                                                           _context.getGrammarResolver(), this);
    return new XmlMetadataResolver(evaluator, this);
  }

  /**
   * Declares, on the element and its descendants, each namespace (with the element's prefix) that
   * is not already declared on the element or its ancestors.
   */
  public void fixPrefixes(Document doc, Element element) {
    String prefix = element.getPrefix();
    String attr = prefix == null ? "xmlns" : "xmlns:" + prefix;
    String uri = element.getNamespaceURI() == null ? "" : element.getNamespaceURI();
    String declared = null;
    for (Node n = element; n instanceof Element && declared == null; n = n.getParentNode())
      if (((Element)n).hasAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, prefix == null ? "xmlns" : prefix))
        declared = ((Element)n).getAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, prefix == null ? "xmlns" : prefix);
    if (!uri.equals(declared == null ? "" : declared))
      element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, attr, uri);
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        fixPrefixes(doc, (Element)n);
  }
}
