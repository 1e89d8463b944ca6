/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;

public class SourceLexicalComment extends SourceElement
{
  public SourceLexicalComment(Node node) { super(node); }
}
