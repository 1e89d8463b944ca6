/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.addin;

import java.net.URL;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.TextNode;

/** A text node edited as XML through one XML context. */
public class XMLSourceNode extends TextNode {
  private JDevXmlContext _xmlContext;

  public XMLSourceNode() {}

  public XMLSourceNode(URL url) { super(url); }

  /**
   * The XML context of the context's node, made on first use: its grammar from
   * createGrammarProvider, the register hooks, then the node's model over the DOM of its text.
   */
  public static JDevXmlContext getXmlContext(Context context) {
    XMLSourceNode node = (XMLSourceNode)context.getNode();
    synchronized (node) {
      if (node._xmlContext == null) {
        JDevXmlContext xc = new JDevXmlContext(node, context);
        GrammarProvider grammar = node.createGrammarProvider(xc);
        node.registerViewFactories(xc);
        node.registerGuiFactories(xc);
        node.registerServiceProviders(xc);
        xc.init(grammar, node.createXmlModel(xc, null));
        node._xmlContext = xc;
      }
      return node._xmlContext;
    }
  }

  /** No schema is known for plain XML. */
  public GrammarProvider createGrammarProvider(JDevXmlContext context) {
    return new SchemaGrammarProvider();
  }

  protected void registerViewFactories(JDevXmlContext context) {}

  protected void registerGuiFactories(JDevXmlContext context) {}

  protected void registerServiceProviders(JDevXmlContext context) {}

  protected XmlModel createXmlModel(JDevXmlContext context, MetadataProvider metadataProvider) {
    return new XmlModel(metadataProvider);
  }
}
