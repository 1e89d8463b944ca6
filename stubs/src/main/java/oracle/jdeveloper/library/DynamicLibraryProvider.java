/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.library;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public abstract class DynamicLibraryProvider
{
  public abstract void updateClassPath(Project project, URLPath classPath);
}
