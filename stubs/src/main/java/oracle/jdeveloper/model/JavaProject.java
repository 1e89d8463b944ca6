/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/** The Java settings of a project: classes go to classes/ under the project's directory. */
public final class JavaProject
{
  private final Project _project;

  private JavaProject(Project project) { _project = project; }

  public static JavaProject getInstance(Project project) { return new JavaProject(project); }

  public URL getOutputDirectory() { return URLFactory.newDirURL(URLFileSystem.getParent(_project.getURL()), "classes"); }

  public void setMostRecentPackage(String packageName)
  {
    _project.getProperties().getOrCreateHashStructure("oracle.jdeveloper.model.JavaProject").putString("mostRecentPackage", packageName);
  }
}
