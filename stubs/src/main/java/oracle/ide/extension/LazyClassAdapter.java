/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.extension;

import javax.ide.util.MetaClass;

import oracle.javatools.data.HashStructure;

/** Reads class names out of a HashStructure as MetaClasses. */
public final class LazyClassAdapter
{
  private final HashStructure _hash;

  private LazyClassAdapter(HashStructure hash) { _hash = hash; }

  public static LazyClassAdapter getInstance(HashStructure hash) { return new LazyClassAdapter(hash); }

  @SuppressWarnings("rawtypes")
  public MetaClass getMetaClass(String key)
  {
    String name = _hash.getString(key);
    return name == null ? null : new MetaClass<Object>(LazyClassAdapter.class.getClassLoader(), name);
  }
}
