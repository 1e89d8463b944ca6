/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.nodeTypes.NodeWithAnnotations;

public class SourceAnnotation extends SourceElement
{
  public SourceAnnotation(Node node) { super(node); }

  /** Annotates a class or method. */
  public void addSelf(SourceMember member)
  {
    ((NodeWithAnnotations<?>) member._node).addAnnotation((AnnotationExpr) _node);
  }
}
