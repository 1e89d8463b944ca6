/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.java;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import com.github.javaparser.ast.body.TypeDeclaration;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * The Java model of one project: classes from its source roots first, then from its run class
 * path and the host's own. One JavaClass object per name while its source text is unchanged.
 */
public class JavaManager
{
  private static final Map<Project, JavaManager> _managers = new IdentityHashMap<Project, JavaManager>();

  private final Project _project;
  private final Map<String, SourceFile> _files = new HashMap<String, SourceFile>();
  private final Map<String, String> _texts = new HashMap<String, String>();
  private final Map<String, JavaClass> _loaded = new HashMap<String, JavaClass>();
  private URL[] _loaderPath;
  private ClassLoader _loader;

  private JavaManager(Project project) { _project = project; }

  public static synchronized JavaManager getInstance(Project project)
  {
    JavaManager m = _managers.get(project);
    if (m == null)
      _managers.put(project, m = new JavaManager(project));
    return m;
  }

  public static JavaManager getJavaManager(Project project) { return getInstance(project); }

  /** null when neither the sources nor the class path hold the class. */
  public synchronized JavaClass getClass(String name)
  {
    JavaClass c = findSourceClass(name);
    return c != null ? c : findLoadedClass(name);
  }

  /** The file as its node's buffer holds it now; the same object while that text is unchanged. */
  public synchronized SourceFile getSourceFile(URL url)
  {
    String text = NodeFactory.findOrCreateOrFail(JavaSourceNode.class, url).getText();
    String key = url.toString();
    if (!text.equals(_texts.get(key)))
    {
      _files.put(key, new SourceFile(url, this, text));
      _texts.put(key, text);
    }
    return _files.get(key);
  }

  /** a.b.C in <root>/a/b/C.java, a.b.C.D also in <root>/a/b/C.java. */
  private JavaClass findSourceClass(String name)
  {
    for (URL root : ProjectContent.getInstance(_project).getJavaRootDirs().getEntries())
    {
      for (String outer = name; outer.length() > 0; outer = outer.substring(0, Math.max(outer.lastIndexOf('.'), 0)))
      {
        URL url = URLFactory.newURL(root, outer.replace('.', '/') + ".java");
        if (!URLFileSystem.isRegularFile(url))
          continue;
        for (TypeDeclaration<?> t : getSourceFile(url).node().findAll(TypeDeclaration.class))
          if (name.equals(t.getFullyQualifiedName().orElse(null)))
            return SourceElement.wrap(t);
      }
    }
    return null;
  }

  /** a.b.C.D is also tried as a.b.C$D. */
  private JavaClass findLoadedClass(String name)
  {
    ClassLoader loader = loader();
    JavaClass c = _loaded.get(name);
    for (String binary = name; c == null && binary.lastIndexOf('.') > 0;
         binary = binary.substring(0, binary.lastIndexOf('.')) + '$' + binary.substring(binary.lastIndexOf('.') + 1))
    {
      try
      {
        c = new ClassPathClass(this, Class.forName(binary, false, loader));
        _loaded.put(name, c);
      }
      catch (ClassNotFoundException | LinkageError e)
      {
        // Not under this name.
      }
    }
    return c;
  }

  /** Made again, and the loaded classes forgotten, when the run class path changes. */
  private ClassLoader loader()
  {
    URL[] path = PathsConfiguration.getInstance(_project).getRunClassPath().getEntries();
    if (!Arrays.equals(path, _loaderPath))
    {
      _loaderPath = path;
      _loader = new URLClassLoader(path, JavaManager.class.getClassLoader());
      _loaded.clear();
    }
    return _loader;
  }
}
