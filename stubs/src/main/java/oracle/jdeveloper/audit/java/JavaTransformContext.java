/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.java;

import oracle.ide.model.Project;

/** What a Java transform runs in. */
public class JavaTransformContext
{
  private final Project _project;

  public JavaTransformContext(Project project) { _project = project; }

  public Project getProject() { return _project; }
}
