/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.github.javaparser.ParseStart;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.ide.model.NodeFactory;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;

/**
 * A parsed Java file; a transaction's commit writes it back into the node's text buffer, its text
 * kept but where edited. Inserted elements keep their own text, fitted to the indent of their place.
 */
public class SourceFile extends SourceElement
{
  private final URL _url;
  private final JavaManager _provider;
  private final String _text;
  private final Map<Node, String> _placed = new IdentityHashMap<Node, String>();

  public SourceFile(URL url, JavaManager provider, String text)
  {
    super(SourceFactory.parse(ParseStart.COMPILATION_UNIT, text));
    _url = url;
    _provider = provider;
    _text = text;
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
    String text = LexicalPreservingPrinter.print(cu());
    for (Map.Entry<Node, String> e : _placed.entrySet())
      if (e.getKey().findCompilationUnit().orElse(null) == cu())
        text = fit(text, e.getKey(), e.getValue());
    JavaSourceNode node = NodeFactory.findOrCreateOrFail(JavaSourceNode.class, _url);
    TextBuffer buffer = node.acquireTextBuffer();
    buffer.writeLock();
    try
    {
      if (!text.equals(buffer.getString(0, buffer.getLength())))
      {
        buffer.remove(0, buffer.getLength());
        buffer.append(text.toCharArray());
      }
    }
    finally
    {
      buffer.writeUnlock();
      node.releaseTextBuffer();
    }
  }

  /** Records an inserted node; before: the child it was put in front of, or null. */
  void placed(Node n, Node before)
  {
    // Only a child parsed with the file has a line of _text.
    String line = before == null || _placed.containsKey(before) || !before.getBegin().isPresent() ? null
      : _text.split("\n", -1)[before.getBegin().get().line - 1];
    _placed.put(n, line == null ? null : line.substring(0, line.length() - line.stripLeading().length()));
  }

  /**
   * The text with n's later lines indented like its first; with an indent (that of the child n went
   * before) n's first line and the line after n get it. A blank line made before n loses its spaces.
   */
  private static String fit(String text, Node n, String indent)
  {
    String own = LexicalPreservingPrinter.print(n);
    int at = text.indexOf(own, Math.max(text.indexOf(LexicalPreservingPrinter.print(n.getParentNode().get())), 0));
    int line = text.lastIndexOf('\n', at) + 1;
    if (at < 0 || !text.substring(line, at).isBlank())
      return text;
    String in = indent == null ? text.substring(line, at) : indent;
    String[] lines = own.split("\n", -1);
    int strip = Integer.MAX_VALUE;
    for (int i = 1; i < lines.length; i++)
      if (!lines[i].isBlank())
        strip = Math.min(strip, lines[i].length() - lines[i].stripLeading().length());
    StringBuilder b = new StringBuilder(in).append(lines[0]);
    for (int i = 1; i < lines.length; i++)
      b.append('\n').append(lines[i].isBlank() ? lines[i] : in + lines[i].substring(strip));
    String after = text.substring(at + own.length());
    return text.substring(0, line).replaceFirst("\n[ \t]+\n\\z", "\n\n") + b
      + (indent == null ? after : after.replaceFirst("^\n[ \t]*", "\n" + indent));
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
