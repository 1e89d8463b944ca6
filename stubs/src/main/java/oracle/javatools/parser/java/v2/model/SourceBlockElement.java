/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.Statement;

/** A statement. */
public class SourceBlockElement extends SourceElement
{
  public SourceBlockElement(Node node) { super(node); }

  /** Appends this statement to the block. */
  public void addSelf(SourceBlock block)
  {
    ((BlockStmt) block._node).addStatement((Statement) _node);
    placed(null);
  }
}
