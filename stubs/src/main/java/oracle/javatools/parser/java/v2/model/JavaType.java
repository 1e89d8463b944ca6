/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

/** A class or primitive type; one object per name for a project. */
public interface JavaType
{
  String getQualifiedName();
}
