/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;

public class SourceTypeReference extends SourceElement
{
  public SourceTypeReference(Node node) { super(node); }
}
