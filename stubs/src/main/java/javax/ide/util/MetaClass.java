/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package javax.ide.util;

/** A class named in a manifest, loaded when an instance is first needed. */
public class MetaClass<T>
{
  private final ClassLoader _loader;
  private final String _className;

  public MetaClass(ClassLoader loader, String className)
  {
    _loader = loader;
    _className = className;
  }

  @SuppressWarnings("unchecked")
  public T newInstance() throws ClassNotFoundException, InstantiationException, IllegalAccessException
  {
    try
    {
      java.lang.reflect.Constructor<?> c = Class.forName(_className, true, _loader).getDeclaredConstructor();
      c.setAccessible(true);
      return (T) c.newInstance();
    }
    catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e)
    {
      throw (InstantiationException) new InstantiationException(_className).initCause(e);
    }
  }
}
