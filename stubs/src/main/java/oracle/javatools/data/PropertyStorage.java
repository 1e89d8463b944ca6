/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.data;

public interface PropertyStorage
{
  HashStructure getProperties();
}
