/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import oracle.bali.xml.grammar.GrammarProvider;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Joins a document's text, its grammar and its model. */
public abstract class XmlContext {
  private GrammarProvider _grammarProvider;
  private XmlModel _model;

  public XmlModel getModel() { return _model; }

  public GrammarProvider getGrammarProvider() { return _grammarProvider; }

  public GrammarProvider getGrammarResolver() { return _grammarProvider; }

  /** The document text this context edits. */
  protected abstract String readText();

  protected abstract void writeText(String text);

  /** Sets the grammar, then gives the model the DOM of readText() (empty text: an empty document). */
  public void init(GrammarProvider grammarProvider, XmlModel model) {
    _grammarProvider = grammarProvider;
    DocumentBuilder b;
    try {
      b = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
    Document doc = b.newDocument();
    String text = readText();
    if (text != null && !text.trim().isEmpty()) {
      try {
        doc = b.parse(new InputSource(new StringReader(text)));
      } catch (SAXException | IOException e) {
        Logger.getLogger(XmlContext.class.getName()).warning("Cannot read the document: " + e.getMessage());
      }
    }
    model.attach(this, doc);
    _model = model;
  }
}
