/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package javax.ide.extension;

public final class ElementName
{
  private final String _namespace;
  private final String _name;

  public ElementName(String namespaceURI, String localName)
  {
    _namespace = namespaceURI == null ? "" : namespaceURI;
    _name = localName;
  }

  public boolean equals(Object o)
  {
    return o instanceof ElementName && _namespace.equals(((ElementName) o)._namespace)
      && _name.equals(((ElementName) o)._name);
  }

  public int hashCode() { return _namespace.hashCode() * 31 + _name.hashCode(); }

  public String toString() { return "{" + _namespace + "}" + _name; }
}
