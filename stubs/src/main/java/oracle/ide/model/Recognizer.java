/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.util.HashMap;
import java.util.Map;

public class Recognizer
{
  private static final Map<Class<?>, DocumentInfo> _infos = new HashMap<Class<?>, DocumentInfo>();

  public static void registerDocumentInfo(Class<?> nodeClass, DocumentInfo info) { _infos.put(nodeClass, info); }
}
