/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.library.DynamicLibraryProvider;
import oracle.jdeveloper.library.JLibraryManager;

/** A project's paths: the run class path is its output directory plus what each provider adds. */
public final class PathsConfiguration
{
  private final Project _project;

  private PathsConfiguration(Project project) { _project = project; }

  public static PathsConfiguration getInstance(Project project) { return new PathsConfiguration(project); }

  public URLPath getRunClassPath()
  {
    URLPath path = new URLPath();
    path.add(JavaProject.getInstance(_project).getOutputDirectory());
    for (DynamicLibraryProvider p : JLibraryManager.getInstance().getDynamicLibraryProviders())
      p.updateClassPath(_project, path);
    return path;
  }
}
