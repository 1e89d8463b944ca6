/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy;

public interface DeployerFactory
{
  /** Null when this factory has no deployer for the sequence. */
  Deployer newDeployer(int deploymentSequenceId, DeployShell shell);
}
