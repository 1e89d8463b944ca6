/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.java;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;

/** A class from the class path, read by reflection (it is not initialized). */
final class ClassPathClass implements JavaClass
{
  private final JavaManager _manager;
  private final Class<?> _class;

  ClassPathClass(JavaManager manager, Class<?> c)
  {
    _manager = manager;
    _class = c;
  }

  public String getQualifiedName() { return _class.getName().replace('$', '.'); }

  public URL getURL()
  {
    ClassLoader loader = _class.getClassLoader();
    String resource = _class.getName().replace('.', '/') + ".class";
    return loader != null ? loader.getResource(resource) : ClassLoader.getSystemResource(resource);
  }

  private JavaType type(Class<?> c)
  {
    return c.isPrimitive() ? PrimitiveType.lookupPrimitive(c.getName()) : _manager.getClass(c.getName().replace('$', '.'));
  }

  private List<JavaClass> supertypes()
  {
    List<JavaClass> supers = new ArrayList<JavaClass>();
    List<Class<?>> classes = new ArrayList<Class<?>>();
    if (_class.getSuperclass() != null)
      classes.add(_class.getSuperclass());
    classes.addAll(java.util.Arrays.asList(_class.getInterfaces()));
    for (Class<?> c : classes)
      if (type(c) instanceof JavaClass)
        supers.add((JavaClass) type(c));
    return supers;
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
    int n = parameterTypes == null ? 0 : parameterTypes.length;
    for (Method m : this.<Method>declared(true))
    {
      boolean same = m.getName().equals(name) && m.getParameterCount() == n;
      for (int i = 0; same && i < n; i++)
        same = type(m.getParameterTypes()[i]) == parameterTypes[i];
      if (same)
        return new Signature(m);
    }
    for (JavaClass s : supertypes())
    {
      JavaMethod m = s.getMethod(name, parameterTypes);
      if (m != null)
        return m;
    }
    return null;
  }

  public Collection<JavaField> getFields()
  {
    List<JavaField> fields = new ArrayList<JavaField>();
    for (Field f : this.<Field>declared(false))
      fields.add(new Signature(f));
    for (JavaClass s : supertypes())
      fields.addAll(s.getFields());
    return fields;
  }

  /** Declared methods or fields; none when their types cannot be loaded. */
  @SuppressWarnings("unchecked")
  private <M extends Member> M[] declared(boolean methods)
  {
    try
    {
      return (M[]) (methods ? _class.getDeclaredMethods() : _class.getDeclaredFields());
    }
    catch (LinkageError e)
    {
      return (M[]) (methods ? new Method[0] : new Field[0]);
    }
  }

  /** A method or field. */
  private final class Signature implements JavaMethod, JavaField
  {
    private final Member _member;

    Signature(Member member) { _member = member; }

    public String getName() { return _member.getName(); }

    public boolean isPublic() { return Modifier.isPublic(_member.getModifiers()); }

    public boolean isStatic() { return Modifier.isStatic(_member.getModifiers()); }

    public boolean isFinal() { return Modifier.isFinal(_member.getModifiers()); }

    public JavaType getReturnType() { return type(((Method) _member).getReturnType()); }

    public JavaType getResolvedType() { return type(((Field) _member).getType()); }
  }
}
