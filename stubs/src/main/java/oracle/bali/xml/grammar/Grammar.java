/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar;

import javax.xml.validation.Schema;

/** One loaded schema: its target namespace and the compiled schema. */
public final class Grammar {
  private final String _targetNamespace;
  private final Schema _schema;

  public Grammar(String targetNamespace, Schema schema) {
    _targetNamespace = targetNamespace;
    _schema = schema;
  }

  public String getTargetNamespace() { return _targetNamespace; }

  public Schema getSchema() { return _schema; }
}
