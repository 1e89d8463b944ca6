/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.expr.ArrayInitializerExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceExpression extends SourceElement
{
  public SourceExpression(Node node) { super(node); }

  /** Appends this expression to a list expression (an array initializer or argument list). */
  public void addSelf(SourceExpression list)
  {
    NodeList<Expression> values = ((ArrayInitializerExpr) list._node).getValues();
    values.add((Expression) _node);
    // JavaParser would break an empty "{ }" onto a new line: the braces get the plain "{ a }" layout.
    if (values.size() == 1)
      list._node.removeData(LexicalPreservingPrinter.NODE_TEXT_DATA);
  }
}
