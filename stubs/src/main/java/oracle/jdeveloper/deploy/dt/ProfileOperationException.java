/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.dt;

public class ProfileOperationException extends Exception
{
  public ProfileOperationException(String message, Throwable cause) { super(message, cause); }
}
