/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.cmd;

import java.io.IOException;
import java.net.URL;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public final class NewEmptyProjectCommand
{
  private NewEmptyProjectCommand() {}

  /** Writes a new project file at url and adds the project to the workspace; null if it cannot be written. */
  public static Project createProjectInWorkspace(URL url, Workspace workspace)
    throws IllegalAccessException, InstantiationException
  {
    Project project = NodeFactory.findOrCreate(Project.class, url);
    try
    {
      project.save();
    }
    catch (IOException e)
    {
      return null;
    }
    workspace.add(project);
    workspace.markDirty(true);
    return project;
  }
}
