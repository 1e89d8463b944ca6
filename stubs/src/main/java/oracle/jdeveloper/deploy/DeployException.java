/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy;

public class DeployException extends Exception
{
  public DeployException(String message) { super(message); }

  public DeployException(String message, Throwable cause) { super(message, cause); }
}
