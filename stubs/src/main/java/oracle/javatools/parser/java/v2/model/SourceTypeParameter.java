/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;

public class SourceTypeParameter extends SourceElement
{
  public static final SourceTypeParameter[] EMPTY_ARRAY = new SourceTypeParameter[0];

  public SourceTypeParameter(Node node) { super(node); }
}
