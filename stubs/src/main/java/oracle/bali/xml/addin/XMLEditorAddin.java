/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.addin;

import java.util.LinkedHashMap;
import java.util.Map;

/** Records which node classes open in the XML editor, by file suffix. */
public final class XMLEditorAddin {
  private static final Map<Class<? extends XMLSourceNode>, String> _registered = new LinkedHashMap<>();

  private XMLEditorAddin() {}

  public static synchronized void register(Class<? extends XMLSourceNode> nodeClass, String suffix,
                                           String schema, boolean defaultEditor) {
    _registered.put(nodeClass, suffix);
  }
}
