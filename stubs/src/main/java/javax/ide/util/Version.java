/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package javax.ide.util;

/** A dotted version number such as 11.1.1; anything else throws NumberFormatException. */
public final class Version implements Comparable<Version>
{
  private final int[] _parts;

  public Version(String version)
  {
    String[] s = version.trim().split("\\.", -1);
    _parts = new int[s.length];
    for (int i = 0; i < s.length; i++)
    {
      _parts[i] = Integer.parseInt(s[i]);
      if (_parts[i] < 0)
        throw new NumberFormatException(version);
    }
  }

  public int compareTo(Version other)
  {
    for (int i = 0; i < Math.max(_parts.length, other._parts.length); i++)
    {
      int a = i < _parts.length ? _parts[i] : 0;
      int b = i < other._parts.length ? other._parts[i] : 0;
      if (a != b)
        return a < b ? -1 : 1;
    }
    return 0;
  }
}
