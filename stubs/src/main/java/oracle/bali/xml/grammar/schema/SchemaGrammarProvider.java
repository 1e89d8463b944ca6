/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar.schema;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import org.w3c.dom.Element;

/** Grammars from W3C XML schemas, compiled with javax.xml.validation. */
public class SchemaGrammarProvider implements GrammarProvider {
  private final List<Grammar> _grammars = new ArrayList<>();

  public SchemaGrammarProvider() {}

  public void addSchema(URL url) throws GrammarException {
    try {
      Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
          .newSchema(new StreamSource(url.toString()));
      Element root;
      try (InputStream in = url.openStream()) {
        root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in, url.toString())
            .getDocumentElement();
      }
      String tns = root.getAttribute("targetNamespace");
      synchronized (_grammars) {
        _grammars.add(new Grammar(tns.isEmpty() ? null : tns, schema));
      }
    } catch (Exception e) {
      throw new GrammarException("Cannot load schema " + url + ": " + e.getMessage(), e);
    }
  }

  public List<Grammar> getGrammars() {
    synchronized (_grammars) {
      return Collections.unmodifiableList(new ArrayList<>(_grammars));
    }
  }
}
