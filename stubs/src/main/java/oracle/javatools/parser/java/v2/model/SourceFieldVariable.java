/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/** One variable of a field declaration. */
public class SourceFieldVariable extends SourceElement implements JavaField
{
  public SourceFieldVariable(Node node) { super(node); }

  private VariableDeclarator variable() { return (VariableDeclarator) _node; }

  private FieldDeclaration declaration() { return (FieldDeclaration) _node.getParentNode().get(); }

  public String getName() { return variable().getNameAsString(); }

  public boolean isPublic() { return declaration().isPublic(); }

  public boolean isStatic() { return declaration().isStatic(); }

  public boolean isFinal() { return declaration().isFinal(); }

  public JavaType getResolvedType() { return resolve(variable().getType()); }

  public SourceExpression getInitializer() { return wrap(variable().getInitializer().orElse(null)); }
}
