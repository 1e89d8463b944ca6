/*
 * Design-time handler for extension profiles that routes JAR deployment through the extension
 * deployment sequence, passing along the compile-before-deploy option.
 */
package oracle.jdevimpl.extensiondt.deploy;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Project;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentOptions;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdevimpl.deploy.ArchiveProfileDt;

public class ExtensionProfileDt extends ArchiveProfileDt
{
  public Class getDataClass()
  {
    return ExtensionProfile.class;
  }

  public String getShortLabel()
  {
    // TODO: i18n
    return "Extension JAR";
  }
  
  /**
   * Only projects may own an extension profile; any other container throws. The JAR URL is set to
   * null here, leaving the output location to ExtensionDeployer.getTargetURL.
   */
  protected void initProfileInstance(ArchiveProfile profile,
                                     DataContainer cont,
                                     String initialLabel) 
  {
    if (!(cont instanceof Project)) 
    {
      throw new IllegalStateException("Cannot create extension profile for " +
                                      cont);
    }
    profile.setJarURL(null);
  }
  
  /**
   * Builds the deploy shell with the deployment log writer and marks it for compiling first when
   * the context's deployment options ask for it.
   */
  private static DeployShell getDeployShell(Profile profile, Context context)
    throws DeployException
  {
    DeployShell shell =
      getDeployShellImpl(profile,
                         context,
                         Deployment.getLogPrintWriter());
    DeploymentOptions opts = DeployUtil.getDeploymentOptions(context);
    if (opts.isCompileBeforeDeploy())
    {
      shell.put("isCompileBeforeDeploy", Boolean.TRUE);
    }
    return shell;
  }

  @Override
  protected boolean handleEventImpl(String cmdName, IdeAction action, Context context)
  {
    // The deploy-to-JAR command is handled here so it runs the extension sequence instead of the
    // inherited archive deployment; other commands go to the superclass.
    if (cmdName.equals("ArchiveProfile.deployToJarFile"))
    {
      Profile profile = DeployUtil.getProfile(context);
      deploy(profile, context);
      return true;
    }
    else
    {
      return super.handleEventImpl(cmdName, action, context);
    }
  }

  /**
   * Runs the extension deployment sequence for the profile; a DeployException is only printed and
   * never reaches the caller.
   */
  static void deploy(Profile profile, Context context)
  {
    try 
    {
      DeployShell shell = getDeployShell(profile, context);
      DeploymentManager.deploy(DeploymentHelper.EXTENSION_SEQUENCE,
                               shell,
                               null);
    }
    catch (DeployException e) 
    {
      // Not expecting anything to throw DeployException.  Programming error.
      e.printStackTrace();
    }
  }
  
  /**
   * Reports no project-level creation; the profile is created programmatically by
   * DeploymentHelper.getOrCreateExtensionProfile.
   */
  public boolean supportsProjectLevelCreation()
  {
    return false;
  }
  
  public boolean supportsApplicationLevelCreation()
  {
    return false;
  }
  
  public Icon getIcon()
  {
    return OracleIcons.getIcon("extras/extension.png");
  }
}
