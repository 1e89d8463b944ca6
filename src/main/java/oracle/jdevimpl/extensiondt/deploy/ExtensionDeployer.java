/*
 * Archive deployer whose output goes into the active target platform's installation rather than a
 * location stored on the profile.
 */
package oracle.jdevimpl.extensiondt.deploy;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.ExtensionUtil;

final class ExtensionDeployer extends ArchiveDeployer
{
  public ExtensionDeployer(int sequenceId, DeployShell shell)
  {
    super(sequenceId, shell);
  }

  /**
   * Target is the relative deployment directory plus the extension id and ".jar", resolved against
   * the active platform's installation directory; e.g. directory "extensions" and id "a.b" give
   * "extensions/a.b.jar" under that install directory.
   */
  protected URL getTargetURL(DeployShell dsh) throws DeployException
  {
    Context ideContext = dsh.getContext();
    assert (ideContext != null);
    ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(ideContext.getProject());
    PlatformDefinition pd = PlatformDefinitions.getActiveDefinition(ideContext);
    Platform platform = pd.getPlatform(ideContext);
    URL installDir = platform.getInstallationDirectory();
    String extensionId = ExtensionUtil.getExtensionId(ideContext);
    return URLFactory.newURL(installDir,
                             props.getRelativeDeploymentDirectory()+"/"+extensionId+".jar");
  }
}
