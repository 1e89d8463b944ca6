/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.FieldDeclaration;

/** A field declaration; it declares one or more variables. */
public class SourceFieldDeclaration extends SourceMember
{
  public SourceFieldDeclaration(Node node) { super(node); }

  public List<SourceFieldVariable> getVariables()
  {
    return wrapAll(((FieldDeclaration) _node).getVariables());
  }
}
