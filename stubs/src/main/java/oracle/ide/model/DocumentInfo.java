/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

public class DocumentInfo
{
  private final String _name;

  public DocumentInfo(String name) { _name = name; }

  public String toString() { return _name; }
}
