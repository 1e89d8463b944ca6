/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.grammar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A namespace and local name; one shared instance per pair. */
public final class QualifiedName {
  private static final Map<String, QualifiedName> _NAMES = new ConcurrentHashMap<>();
  private final String _namespace;
  private final String _name;

  private QualifiedName(String namespace, String name) { _namespace = namespace; _name = name; }

  public static QualifiedName getQualifiedName(String namespace, String name) {
    return _NAMES.computeIfAbsent((namespace == null ? "" : "{" + namespace + "}") + name,
                                  k -> new QualifiedName(namespace, name));
  }

  public String getNamespace() { return _namespace; }

  public String getName() { return _name; }
}
