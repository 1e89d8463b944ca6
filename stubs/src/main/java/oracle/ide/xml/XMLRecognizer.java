/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.xml;

import java.util.HashMap;
import java.util.Map;

public final class XMLRecognizer
{
  private static final Map<String, Class<?>> _classes = new HashMap<String, Class<?>>();

  private XMLRecognizer() {}

  public static void mapNamespaceElemToClass(String namespace, String element, Class<?> nodeClass)
  {
    synchronized (_classes)
    {
      _classes.put(namespace + " " + element, nodeClass);
    }
  }

  /** The node class mapped to a root element, or null (read by NodeFactory). */
  public static Class<?> findClass(String namespace, String element)
  {
    synchronized (_classes)
    {
      return _classes.get((namespace == null ? "" : namespace) + " " + element);
    }
  }
}
