/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.Collection;

/** A class from source or from the class path; members are looked up through its supertypes too. */
public interface JavaClass extends JavaType
{
  /** The class itself and all its supertypes. */
  Collection<JavaType> getHierarchy();

  URL getURL();

  /** null parameter types: no parameters. */
  JavaMethod getMethod(String name, JavaType[] parameterTypes);

  default JavaField getField(String name)
  {
    for (JavaField f : getFields())
      if (f.getName().equals(name))
        return f;
    return null;
  }

  Collection<JavaField> getFields();
}
