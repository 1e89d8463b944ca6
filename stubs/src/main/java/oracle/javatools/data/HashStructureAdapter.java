/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.data;

public abstract class HashStructureAdapter
{
  protected final HashStructure _hash;

  protected HashStructureAdapter(HashStructure hash) { _hash = hash; }

  protected HashStructure getHashStructure() { return _hash; }

  protected static HashStructure findOrCreate(PropertyStorage storage, String key)
  {
    return storage.getProperties().getOrCreateHashStructure(key);
  }
}
