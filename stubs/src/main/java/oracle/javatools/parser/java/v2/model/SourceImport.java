/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;

public class SourceImport extends SourceElement
{
  public SourceImport(Node node) { super(node); }

  /** Adds the import unless the file has it already or needs none (java.lang, own package). */
  public void addSelf(SourceFile file)
  {
    ((CompilationUnit) file._node).addImport((ImportDeclaration) _node);
  }
}
