/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar;

import java.net.URL;
import javax.xml.validation.Schema;

/** One loaded schema: where it came from, its target namespace and the compiled schema. */
public final class Grammar {
  private final URL _url;
  private final String _targetNamespace;
  private final Schema _schema;

  public Grammar(URL url, String targetNamespace, Schema schema) {
    _url = url;
    _targetNamespace = targetNamespace;
    _schema = schema;
  }

  public URL getURL() { return _url; }

  public String getTargetNamespace() { return _targetNamespace; }

  public Schema getSchema() { return _schema; }
}
