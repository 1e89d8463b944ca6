/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.EnumDeclaration;
import com.github.javaparser.ast.body.RecordDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.nodeTypes.NodeWithImplements;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.jdeveloper.java.JavaManager;

/** A class declared in a source file. Its body is the class itself. */
public class SourceClass extends SourceMember implements JavaClass
{
  public SourceClass(Node node) { super(node); }

  private TypeDeclaration<?> type() { return (TypeDeclaration<?>) _node; }

  public String getQualifiedName()
  {
    return type().getFullyQualifiedName().orElse(type().getNameAsString());
  }

  public URL getURL()
  {
    SourceFile file = getOwningSourceFile();
    return file == null ? null : file.getURL();
  }

  public SourceClass getSourceBody() { return this; }

  public List<SourceFieldDeclaration> getSourceFieldDeclarations()
  {
    return wrapAll(type().getFields());
  }

  /** A method declared here; null parameter types: no parameters. */
  public SourceMethod getSourceMethod(String name, JavaType[] parameterTypes)
  {
    for (MethodDeclaration m : type().getMethodsByName(name))
    {
      SourceMethod method = wrap(m);
      if (method.takes(parameterTypes))
        return method;
    }
    return null;
  }

  /** java.lang.Object when the class names none; null for an interface. */
  public JavaType getSuperclass()
  {
    JavaManager provider = getOwningSourceFile().getProvider();
    if (_node instanceof EnumDeclaration || _node instanceof RecordDeclaration)
      return provider.getClass(_node instanceof EnumDeclaration ? "java.lang.Enum" : "java.lang.Record");
    if (!(_node instanceof ClassOrInterfaceDeclaration) || ((ClassOrInterfaceDeclaration) _node).isInterface())
      return null;
    ClassOrInterfaceDeclaration c = (ClassOrInterfaceDeclaration) _node;
    return c.getExtendedTypes().isEmpty() ? provider.getClass("java.lang.Object") : resolve(c.getExtendedTypes(0));
  }

  public SourceClass getEnclosingClass()
  {
    Node parent = _node.getParentNode().orElse(null);
    return parent instanceof TypeDeclaration ? (SourceClass) wrap(parent) : null;
  }

  private List<JavaClass> supertypes()
  {
    List<JavaType> types = new ArrayList<JavaType>();
    types.add(getSuperclass());
    if (_node instanceof NodeWithImplements)
      for (ClassOrInterfaceType t : ((NodeWithImplements<?>) _node).getImplementedTypes())
        types.add(resolve(t));
    if (_node instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration) _node).isInterface())
      for (ClassOrInterfaceType t : ((ClassOrInterfaceDeclaration) _node).getExtendedTypes())
        types.add(resolve(t));
    List<JavaClass> classes = new ArrayList<JavaClass>();
    for (JavaType t : types)
      if (t instanceof JavaClass && t != this)
        classes.add((JavaClass) t);
    return classes;
  }

  public Collection<JavaType> getHierarchy()
  {
    Collection<JavaType> all = new LinkedHashSet<JavaType>();
    all.add(this);
    for (JavaClass s : supertypes())
      all.addAll(s.getHierarchy());
    return all;
  }

  public JavaMethod getMethod(String name, JavaType[] parameterTypes)
  {
    JavaMethod m = getSourceMethod(name, parameterTypes);
    for (JavaClass s : supertypes())
      m = m != null ? m : s.getMethod(name, parameterTypes);
    return m;
  }

  public Collection<JavaField> getFields()
  {
    List<JavaField> fields = new ArrayList<JavaField>();
    for (FieldDeclaration d : type().getFields())
      fields.addAll(SourceElement.<SourceFieldVariable>wrapAll(d.getVariables()));
    for (JavaClass s : supertypes())
      fields.addAll(s.getFields());
    return fields;
  }
}
