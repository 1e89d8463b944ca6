/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.dt;

import oracle.ide.model.Element;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/** A deployment profile: a named structure that records its class, so it can be made again from it. */
public class Profile extends HashStructureAdapter implements Element
{
  static final String NAME = "name";
  static final String CLASS = "profileClass";

  public Profile() { this(HashStructure.newInstance()); }

  public Profile(HashStructure hash)
  {
    super(hash);
    _hash.putString(CLASS, getClass().getName());
  }

  public String getName() { return _hash.getString(NAME); }

  void setName(String name) { _hash.putString(NAME, name); }

  HashStructure hash() { return _hash; }

  public String getShortLabel() { return getName(); }

  public String getLongLabel() { return getShortLabel() + " (" + getName() + ")"; }
}
