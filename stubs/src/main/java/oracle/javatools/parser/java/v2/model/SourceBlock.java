/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.BlockStmt;

/** A block of statements. */
public class SourceBlock extends SourceBlockElement
{
  public SourceBlock(Node node) { super(node); }

  /** A copy of the statements, so callers may remove them while iterating. */
  public List<SourceBlockElement> getCodeElements()
  {
    return new ArrayList<SourceBlockElement>(wrapAll(((BlockStmt) _node).getStatements()));
  }
}
