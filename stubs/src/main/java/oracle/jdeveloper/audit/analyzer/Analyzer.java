/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.analyzer;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.SourceClass;

/** Visited by the audit: the project first, then each class of its sources. */
public abstract class Analyzer
{
  public void enter(AuditContext context, Project project) { }

  public void enter(AuditContext context, SourceClass clazz) { }
}
