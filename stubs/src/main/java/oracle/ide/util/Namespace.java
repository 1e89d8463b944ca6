/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

public class Namespace
{
  private final Map<String, Object> _map = new HashMap<String, Object>();

  @SuppressWarnings("unchecked")
  public <T> T get(String key) { return (T) _map.get(key); }

  public <T> T find(Class<?> c) { return get(c.getName()); }

  public void put(String key, Object value) { _map.put(key, value); }
}
