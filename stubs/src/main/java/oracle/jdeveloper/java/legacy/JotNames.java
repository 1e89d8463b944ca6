/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.java.legacy;

import javax.lang.model.SourceVersion;

public final class JotNames
{
  private JotNames() {}

  /** Dotted Java identifiers, none of them a keyword. */
  public static boolean isValidClassName(String name)
  {
    return name != null && SourceVersion.isName(name);
  }
}
