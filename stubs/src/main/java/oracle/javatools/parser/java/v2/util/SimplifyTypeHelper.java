/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.util;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.expr.FieldAccessExpr;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

/** Writes qualified class names in an element as simple names and imports the classes. */
public final class SimplifyTypeHelper
{
  private SimplifyTypeHelper() {}

  /** The element must be in a file. A name is left qualified when its simple name is taken. */
  public static void simplifyAllTypes(SourceElement element)
  {
    SourceFile file = element.getOwningSourceFile();
    CompilationUnit cu = (CompilationUnit) file.node();
    for (ClassOrInterfaceType t : element.node().findAll(ClassOrInterfaceType.class))
    {
      if (t.findCompilationUnit().isPresent() && t.getScope().isPresent() && isClass(file, t.getNameWithScope())
          && importClass(cu, t.getNameWithScope()))
        t.removeScope();
    }
    for (FieldAccessExpr f : element.node().findAll(FieldAccessExpr.class))
    {
      String name = dottedName(f);
      if (f.findCompilationUnit().isPresent() && name != null && isClass(file, name) && importClass(cu, name))
        f.replace(new NameExpr(f.getNameAsString()));
    }
  }

  /** a.b.C for a chain of plain names, else null. */
  private static String dottedName(Node n)
  {
    if (n instanceof NameExpr)
      return ((NameExpr) n).getNameAsString();
    if (!(n instanceof FieldAccessExpr))
      return null;
    String scope = dottedName(((FieldAccessExpr) n).getScope());
    return scope == null ? null : scope + "." + ((FieldAccessExpr) n).getNameAsString();
  }

  private static boolean isClass(SourceFile file, String name)
  {
    return name.indexOf('.') > 0 && file.getProvider().getClass(name) != null;
  }

  /** Imports the class unless another class of that simple name is imported or declared. */
  private static boolean importClass(CompilationUnit cu, String name)
  {
    String simple = name.substring(name.lastIndexOf('.') + 1);
    for (ImportDeclaration i : cu.getImports())
      if (!i.isAsterisk() && !i.isStatic() && i.getName().getIdentifier().equals(simple))
        return i.getNameAsString().equals(name);
    for (TypeDeclaration<?> t : cu.findAll(TypeDeclaration.class))
      if (t.getNameAsString().equals(simple))
        return name.equals(t.getFullyQualifiedName().orElse(null));
    cu.addImport(name);
    return true;
  }
}
