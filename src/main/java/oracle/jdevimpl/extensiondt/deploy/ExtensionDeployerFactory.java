/*
 * Creates deployers only for the extension deployment sequence.
 */
package oracle.jdevimpl.extensiondt.deploy;

import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeployerFactory;

final class ExtensionDeployerFactory implements DeployerFactory
{
  public Deployer newDeployer(int deploymentSequenceId,
                              DeployShell shell)
  {
    // Any other sequence id returns null, so this factory contributes no deployer there.
    if (deploymentSequenceId == DeploymentHelper.EXTENSION_SEQUENCE)
    {
      return new ExtensionDeployer(deploymentSequenceId, shell);
    }
    return null;
  }
}
