/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.analyzer;

import java.util.List;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.audit.Auditor;

/** Records a report of an enabled rule on the class being visited. */
public class AuditContext
{
  private final List<Auditor.Issue> _issues;
  private SourceClass _class;

  public AuditContext(List<Auditor.Issue> issues) { _issues = issues; }

  public void setSourceClass(SourceClass clazz) { _class = clazz; }

  public void report(Rule rule)
  {
    if (rule.isEnabled())
      _issues.add(new Auditor.Issue(rule, _class));
  }
}
