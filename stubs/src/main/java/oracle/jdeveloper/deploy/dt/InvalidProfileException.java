/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.dt;

public class InvalidProfileException extends Exception
{
  public InvalidProfileException(String message) { super(message); }
}
