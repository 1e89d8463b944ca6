/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ParseStart;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.printer.DefaultPrettyPrinter;

import oracle.ide.model.NodeFactory;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;

/** A parsed Java file; a transaction's commit prints it, formatted, back into the node's text buffer. */
public class SourceFile extends SourceElement
{
  private final URL _url;
  private final JavaManager _provider;

  public SourceFile(URL url, JavaManager provider, String text)
  {
    super(SourceFactory.parse(ParseStart.COMPILATION_UNIT, text));
    _url = url;
    _provider = provider;
  }

  public URL getURL() { return _url; }

  public JavaManager getProvider() { return _provider; }

  public SourceFactory getFactory() { return SourceFactory.INSTANCE; }

  /** The top-level class named after the file, else the first one. */
  public SourceClass getSourcePrimaryClass()
  {
    List<TypeDeclaration<?>> types = cu().getTypes();
    String file = _url.getPath().substring(_url.getPath().lastIndexOf('/') + 1);
    for (TypeDeclaration<?> t : types)
      if (file.equals(t.getNameAsString() + ".java"))
        return wrap(t);
    return types.isEmpty() ? null : wrap(types.get(0));
  }

  public SourceTransaction beginTransaction()
  {
    return new SourceTransaction(this::writeBack);
  }

  private CompilationUnit cu() { return (CompilationUnit) _node; }

  private void writeBack()
  {
    String text = new DefaultPrettyPrinter().print(cu());
    JavaSourceNode node = NodeFactory.findOrCreateOrFail(JavaSourceNode.class, _url);
    TextBuffer buffer = node.acquireTextBuffer();
    buffer.writeLock();
    try
    {
      buffer.remove(0, buffer.getLength());
      buffer.append(text.toCharArray());
    }
    finally
    {
      buffer.writeUnlock();
      node.releaseTextBuffer();
    }
  }

  /** The type a source type names, looked up as javac would: primitives, own types, imports, package, java.lang. */
  JavaType resolve(Type type)
  {
    if (type == null)
      return null;
    if (type.isPrimitiveType() || type.isVoidType())
      return PrimitiveType.lookupPrimitive(type.asString());
    if (!type.isClassOrInterfaceType())
      return null;
    String name = type.asClassOrInterfaceType().getNameWithScope();
    int dot = name.indexOf('.');
    String first = dot < 0 ? name : name.substring(0, dot);
    String rest = dot < 0 ? "" : name.substring(dot);
    String pkg = cu().getPackageDeclaration().map(p -> p.getNameAsString() + ".").orElse("");
    List<String> candidates = new ArrayList<String>();
    for (TypeDeclaration<?> t : cu().findAll(TypeDeclaration.class))
      if (t.getNameAsString().equals(first))
        t.getFullyQualifiedName().ifPresent(q -> candidates.add(q + rest));
    for (ImportDeclaration i : cu().getImports())
      if (!i.isStatic() && !i.isAsterisk() && i.getName().getIdentifier().equals(first))
        candidates.add(i.getNameAsString() + rest);
    candidates.add(pkg + name);
    for (ImportDeclaration i : cu().getImports())
      if (!i.isStatic() && i.isAsterisk())
        candidates.add(i.getNameAsString() + "." + name);
    candidates.add("java.lang." + name);
    candidates.add(name);
    for (String c : candidates)
    {
      JavaClass found = _provider.getClass(c);
      if (found != null)
        return found;
    }
    return null;
  }
}
