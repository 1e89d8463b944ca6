/*
 * Archive profile type for extension JARs, with a localized short label and the extension icon; it
 * can be created empty or from stored HashStructure data.
 */
package oracle.jdevimpl.extensiondt.deploy;

import javax.swing.Icon;

import oracle.javatools.data.HashStructure;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.extensiondt.Res;

public final class ExtensionProfile extends ArchiveProfile
{
  public ExtensionProfile()
  {
    super();
  }

  public ExtensionProfile(HashStructure hs)
  {
    super(hs);
  }

  public String getShortLabel()
  {
    return Res.get("EXTENSION_DEPLOYMENT_PROFILE");
  }
  
  public Icon getIcon()
  {
    return OracleIcons.getIcon("extras/extension.png");
  }

  @Override
  public String getLongLabel()
  {
    return super.getLongLabel();
  }
}
