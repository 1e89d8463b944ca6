/*
 * At startup registers the extension profile's design-time handler and its deployer factory,
 * treating ExtensionProfile as an ArchiveProfile; a MetadataException fails startup with an
 * IllegalStateException.
 */
package oracle.jdevimpl.extensiondt.deploy;

import oracle.jdeveloper.deploy.DeployAddin;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.meta.MetadataException;

public final class ExtensionDeployAddin implements DeployAddin
{
  public void startup()
  {
    Deployment.registerProfileDesignTime(ExtensionProfile.class, new ExtensionProfileDt());
    try 
    {
      DeploymentManager.registerDeployerFactory(ExtensionProfile.class,
                                                ArchiveProfile.class,
                                                new ExtensionDeployerFactory());
    }
    catch (MetadataException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
