/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.common;

import java.util.HashMap;
import java.util.Map;

import oracle.javatools.parser.java.v2.model.JavaType;

/** The primitive types and void, one object each. */
public final class PrimitiveType implements JavaType
{
  private static final Map<String, PrimitiveType> _types = new HashMap<String, PrimitiveType>();
  static
  {
    for (String name : "boolean byte char short int long float double void".split(" "))
      _types.put(name, new PrimitiveType(name));
  }

  private final String _name;

  private PrimitiveType(String name) { _name = name; }

  public String getQualifiedName() { return _name; }

  /** null when the name is no primitive type. */
  public static PrimitiveType lookupPrimitive(String name) { return _types.get(name); }
}
