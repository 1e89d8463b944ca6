/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

public interface JavaField
{
  String getName();

  boolean isPublic();

  boolean isStatic();

  boolean isFinal();

  JavaType getResolvedType();
}
