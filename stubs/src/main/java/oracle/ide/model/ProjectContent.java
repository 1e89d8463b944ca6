/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;

/** The content of a project: its one Java source root is src/ under the project's directory. */
public final class ProjectContent
{
  private final Project _project;

  private ProjectContent(Project project) { _project = project; }

  public static ProjectContent getInstance(Project project) { return new ProjectContent(project); }

  public URLPath getJavaRootDirs()
  {
    URLPath path = new URLPath();
    path.add(URLFactory.newDirURL(URLFileSystem.getParent(_project.getURL()), "src"));
    return path;
  }
}
