/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model.statement;

import com.github.javaparser.ast.Node;

import oracle.javatools.parser.java.v2.model.SourceBlockElement;

public class SourceReturnStatement extends SourceBlockElement
{
  public SourceReturnStatement(Node node) { super(node); }
}
