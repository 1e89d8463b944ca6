/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.ArrayInitializerExpr;
import com.github.javaparser.ast.expr.Expression;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceExpression extends SourceElement
{
  public SourceExpression(Node node) { super(node); }

  /** Appends this expression to a list expression (an array initializer or argument list). */
  public void addSelf(SourceExpression list)
  {
    ((ArrayInitializerExpr) list._node).getValues().add((Expression) _node);
  }
}
