/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.dt;

import java.io.IOException;

import oracle.ide.model.Project;
import oracle.javatools.data.HashStructure;

/** The profiles of a project, kept in its properties; adding one saves the project. */
public final class DeploymentProfiles
{
  private final Project _project;

  private DeploymentProfiles(Project project) { _project = project; }

  public static DeploymentProfiles getInstance(Project project) { return new DeploymentProfiles(project); }

  private HashStructure profiles() { return _project.getProperties().getOrCreateHashStructure("deploymentProfiles"); }

  public Profile getProfileByName(String name)
  {
    HashStructure hash = profiles().getHashStructure(name);
    if (hash == null)
      return null;
    try
    {
      return (Profile) Class.forName(hash.getString(Profile.CLASS)).getConstructor(HashStructure.class).newInstance(hash);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot read profile " + name, e);
    }
  }

  public void addProfile(Profile profile) throws ProfileOperationException, InvalidProfileException
  {
    String name = profile.getName();
    if (name == null || name.trim().length() == 0)
      throw new InvalidProfileException("A profile needs a name");
    if (profiles().getHashStructure(name) != null)
      throw new InvalidProfileException("A profile named " + name + " exists");
    profiles().putHashStructure(name, profile.hash());
    try
    {
      _project.save();
    }
    catch (IOException e)
    {
      throw new ProfileOperationException("Cannot save " + _project.getURL(), e);
    }
  }
}
