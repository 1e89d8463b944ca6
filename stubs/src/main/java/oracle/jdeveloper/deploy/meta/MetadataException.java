/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.meta;

public class MetadataException extends Exception
{
  public MetadataException(String message) { super(message); }
}
