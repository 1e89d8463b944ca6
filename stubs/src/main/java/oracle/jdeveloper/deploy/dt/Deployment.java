/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.dt;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.jdevimpl.deploy.ArchiveProfileDt;

/** Profile design times by profile class; the deployment log is System.out. */
public final class Deployment
{
  private static final Map<Class<?>, ArchiveProfileDt> _designTimes = new HashMap<Class<?>, ArchiveProfileDt>();

  private Deployment() { }

  public static synchronized void registerProfileDesignTime(Class<?> profileClass, ArchiveProfileDt designTime)
  {
    _designTimes.put(profileClass, designTime);
  }

  /** A new profile of the class, named, and set up by the class's registered design time. */
  public static Profile createDeploymentProfile(Project project, String name, Class<?> profileClass)
  {
    Profile profile;
    try
    {
      profile = (Profile) profileClass.getConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalArgumentException("Cannot make a " + profileClass.getName(), e);
    }
    profile.setName(name);
    ArchiveProfileDt designTime;
    synchronized (Deployment.class)
    {
      designTime = _designTimes.get(profileClass);
    }
    if (designTime != null)
      designTime.initProfile(profile, project, name);
    return profile;
  }

  public static PrintWriter getLogPrintWriter() { return new PrintWriter(System.out, true); }
}
