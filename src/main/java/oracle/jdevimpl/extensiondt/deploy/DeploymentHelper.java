/*
 * Finds or creates the project's extension deployment profile under a fixed name and deploys it
 * with the extension deployment sequence.
 */
package oracle.jdevimpl.extensiondt.deploy;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.InvalidProfileException;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.dt.ProfileOperationException;

public final class DeploymentHelper
{
  /**
   * Sequence id resolved once from the deployment manager; ExtensionDeployerFactory only builds
   * deployers for this id.
   */
  public static final int EXTENSION_SEQUENCE = DeploymentManager.getDeploymentSequenceId("Deployment.EXTENSION_MANIFEST_SEQUENCE");
  private final Context _context;
  private static final String ESDK_EXTENSION_PROFILE = "edtExtensionProfile";

  private DeploymentHelper(Context context)
  {
    _context = context;
  }

  /**
   * Returns a new helper on each call; it holds nothing but the context.
   */
  public static DeploymentHelper getInstance(Context context)
  {
    return new DeploymentHelper(context);
  }

  /**
   * Looks the profile up by the fixed name and, if absent, creates an ExtensionProfile and adds it
   * to the project's profiles; add failures become IllegalStateException.
   */
  public ExtensionProfile getOrCreateExtensionProfile()
  {
    DeploymentProfiles profiles = DeploymentProfiles.getInstance(_context.getProject());
    Profile profile = profiles.getProfileByName(ESDK_EXTENSION_PROFILE);
    if (profile == null)
    {
      profile = Deployment.createDeploymentProfile(_context.getProject(), ESDK_EXTENSION_PROFILE, ExtensionProfile.class);
      try
      {
        profiles.addProfile(profile);
      }
      catch (ProfileOperationException e)
      {
        throw new IllegalStateException(e);
      }
      catch (InvalidProfileException e)
      {
        throw new IllegalStateException(e);
      }
    }
    // The cast assumes any existing profile with this name is an ExtensionProfile; a different
    // profile type under the same name fails here with a ClassCastException.
    return (ExtensionProfile)profile;
  }

  public void deploy(ExtensionProfile profile)
  {
    ExtensionProfileDt.deploy(profile, _context);
  }
}
