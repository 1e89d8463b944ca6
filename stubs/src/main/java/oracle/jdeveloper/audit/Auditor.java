/* Stand-in for the host IDE (not the real one): the host's audit, which the example calls. */
package oracle.jdeveloper.audit;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.github.javaparser.ast.body.TypeDeclaration;

import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.java.JavaManager;

/**
 * Runs the registered analyzers over a project's Java classes (top-level and nested), collecting
 * what they report, and applies a reported rule's transform.
 */
public final class Auditor
{
  private static final List<Class<?>> _analyzers = new ArrayList<Class<?>>();

  private Auditor() { }

  static synchronized void register(Class<?>[] analyzers)
  {
    for (Class<?> c : analyzers)
    {
      if (!_analyzers.contains(c))
        _analyzers.add(c);
    }
  }

  /** A rule reported on a class. */
  public static final class Issue
  {
    private final Rule _rule;
    private final SourceClass _class;

    public Issue(Rule rule, SourceClass clazz)
    {
      _rule = rule;
      _class = clazz;
    }

    public Rule getRule() { return _rule; }

    public SourceClass getSourceClass() { return _class; }

    public String toString()
    {
      return _rule.getCategory().getLabel() + " / " + _rule.getLabel() + ": " + _class.getQualifiedName();
    }
  }

  public static List<Issue> audit(Project project) throws IOException, ReflectiveOperationException
  {
    List<Analyzer> analyzers = new ArrayList<Analyzer>();
    synchronized (Auditor.class)
    {
      for (Class<?> c : _analyzers)
        analyzers.add((Analyzer) c.getConstructor().newInstance());
    }
    List<Issue> issues = new ArrayList<Issue>();
    AuditContext context = new AuditContext(issues);
    for (Analyzer analyzer : analyzers)
      analyzer.enter(context, project);
    JavaManager javaManager = JavaManager.getJavaManager(project);
    for (URL root : ProjectContent.getInstance(project).getJavaRootDirs().getEntries())
    {
      File dir = new File(URLFileSystem.getPlatformPathName(root));
      if (!dir.isDirectory())
        continue;
      List<Path> files;
      try (Stream<Path> walk = Files.walk(dir.toPath()))
      {
        files = walk.filter(p -> p.toString().endsWith(".java")).sorted().collect(Collectors.toList());
      }
      for (Path path : files)
      {
        SourceFile file = javaManager.getSourceFile(URLFactory.newFileURL(path.toFile()));
        for (TypeDeclaration<?> type : file.node().findAll(TypeDeclaration.class))
        {
          SourceClass clazz = SourceElement.wrap(type);
          context.setSourceClass(clazz);
          for (Analyzer analyzer : analyzers)
            analyzer.enter(context, clazz);
        }
      }
    }
    return issues;
  }

  /** Runs the transform on the issue's class through the transform's adapter, which saves the class. */
  public static void apply(Issue issue, Transform transform) throws IOException
  {
    transform.getAdapter().apply(transform, issue._class);
  }
}
