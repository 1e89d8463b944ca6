/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;

/** A method or constructor declared in source. */
public class SourceMethod extends SourceMember implements JavaMethod
{
  public SourceMethod(Node node) { super(node); }

  private CallableDeclaration<?> callable() { return (CallableDeclaration<?>) _node; }

  public boolean isPublic() { return callable().isPublic(); }

  public boolean isStatic() { return callable().isStatic(); }

  public JavaType getReturnType()
  {
    return _node instanceof MethodDeclaration ? resolve(((MethodDeclaration) _node).getType()) : null;
  }

  public SourceBlock getBlock()
  {
    return wrap(_node instanceof MethodDeclaration ? ((MethodDeclaration) _node).getBody().orElse(null)
                : ((ConstructorDeclaration) _node).getBody());
  }

  /** Takes java.lang.reflect.Modifier bits. */
  public void setModifiers(int modifiers)
  {
    NodeList<Modifier> list = new NodeList<Modifier>();
    for (String word : java.lang.reflect.Modifier.toString(modifiers).split(" "))
      if (word.length() > 0)
        list.add(new Modifier(Modifier.Keyword.valueOf(word.toUpperCase())));
    callable().setModifiers(list);
  }

  /** Whether the parameters resolve to these types (null: no parameters). */
  boolean takes(JavaType[] types)
  {
    int n = types == null ? 0 : types.length;
    if (callable().getParameters().size() != n)
      return false;
    for (int i = 0; i < n; i++)
      if (resolve(callable().getParameter(i).getType()) != types[i])
        return false;
    return true;
  }
}
