/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.util;

public final class ModelUtil
{
  private ModelUtil() {}

  public static boolean hasLength(String s) { return s != null && s.length() > 0; }
}
