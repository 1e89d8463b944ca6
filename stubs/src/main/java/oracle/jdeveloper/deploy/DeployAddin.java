/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy;

public interface DeployAddin
{
  void startup();
}
