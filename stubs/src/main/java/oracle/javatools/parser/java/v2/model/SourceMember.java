/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;

/** A member declaration of a class. */
public class SourceMember extends SourceElement
{
  public SourceMember(Node node) { super(node); }

  /** Appends this member to the class's body. */
  public void addSelf(SourceClass clazz)
  {
    ((TypeDeclaration<?>) clazz._node).addMember((BodyDeclaration<?>) _node);
    placed(null);
  }
}
