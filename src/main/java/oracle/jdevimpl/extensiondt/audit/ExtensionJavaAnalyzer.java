/*
 * Audit analyzer that offers the add-property assist on top-level classes whose direct superclass
 * is HashStructureAdapter. Entering a project resolves that type through the project's JavaManager
 * and stores it. Entering each class then compares the superclass with the stored type and reports
 * the one assist rule, which carries AddHSAPropertyTransform. The class check depends on the
 * project callback having run first.
 */
package oracle.jdevimpl.extensiondt.audit;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.Assist;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Category;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.java.JavaManager;

public class ExtensionJavaAnalyzer extends Analyzer {
  private final Localizer localizer = Localizer.instance(Res.class);
  private final Category category = new Category("extension", localizer);

  /**
   * Field initialisers run in order, so localizer and category are already set when this rule is
   * created.
   */
  private final Rule CLASS_ASSIST = createAssist("extension-class-assist",
                                                 new AddHSAPropertyTransform());

  private Rule createAssist(String name, Transform... transforms) {
    Rule rule = new Assist(name, category, localizer, transforms);
    rule.setEnabled(true);
    return rule;
  }

  public Rule[] getRules() {
    return new Rule[]{
      CLASS_ASSIST
    };
  }

  private JavaManager javaManager;
  private JavaType typeHashStructureAdapter;

  @Override
  public void enter(AuditContext context, Project project) {
    javaManager = JavaManager.getJavaManager(project);
    typeHashStructureAdapter = javaManager.getClass("oracle.javatools.data.HashStructureAdapter");
  }

  /**
   * The superclass is compared by reference, so only direct subclasses match, not deeper
   * descendants; nested classes are excluded by the null enclosing-class test.
   */
  @Override
  public void enter(AuditContext context, SourceClass clazz) {
    // Only inspect top-level classes that inherit from HashStructureAdapter
    if (clazz.getSuperclass() == typeHashStructureAdapter &&
        clazz.getEnclosingClass() == null)
      context.report(CLASS_ASSIST);
  }
}
