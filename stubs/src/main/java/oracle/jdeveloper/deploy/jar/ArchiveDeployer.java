/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy.jar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Writes a jar at getTargetURL holding the project's output classes and the non-Java files of its
 * source roots; when the shell asks (isCompileBeforeDeploy), compiles the sources into the output first.
 */
public class ArchiveDeployer implements Deployer
{
  private final int _sequenceId;
  private final DeployShell _shell;

  public ArchiveDeployer(int sequenceId, DeployShell shell)
  {
    _sequenceId = sequenceId;
    _shell = shell;
  }

  protected URL getTargetURL(DeployShell shell) throws DeployException
  {
    URL url = ((ArchiveProfile) shell.getProfile()).getJarURL();
    if (url == null)
      throw new DeployException("Profile " + shell.getProfile().getName() + " has no jar file");
    return url;
  }

  public void deploy() throws DeployException
  {
    PrintWriter log = _shell.getLogWriter();
    Project project = _shell.getContext().getProject();
    File jar = file(getTargetURL(_shell));
    File output = file(JavaProject.getInstance(project).getOutputDirectory());
    List<File> roots = new ArrayList<File>();
    for (URL root : ProjectContent.getInstance(project).getJavaRootDirs().getEntries())
      roots.add(file(root));
    if (Boolean.TRUE.equals(_shell.get("isCompileBeforeDeploy")))
      compile(project, roots, output, log);
    Manifest manifest = new Manifest();
    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    Set<String> names = new HashSet<String>();
    names.add("META-INF/MANIFEST.MF");
    jar.getParentFile().mkdirs();
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest))
    {
      add(out, output, names, false);
      for (File root : roots)
        add(out, root, names, true);
    }
    catch (IOException e)
    {
      throw new DeployException("Cannot write " + jar, e);
    }
    log.println("Wrote " + jar.getPath() + " (deployment sequence " + _sequenceId + ")");
  }

  private static File file(URL url) { return new File(URLFileSystem.getPlatformPathName(url)); }

  private static void add(JarOutputStream out, File dir, Set<String> names, boolean skipJava) throws IOException
  {
    if (!dir.isDirectory())
      return;
    Path base = dir.toPath();
    List<Path> files;
    try (Stream<Path> walk = Files.walk(base))
    {
      files = walk.filter(Files::isRegularFile).sorted().collect(java.util.stream.Collectors.toList());
    }
    for (Path f : files)
    {
      String name = base.relativize(f).toString().replace(File.separatorChar, '/');
      if (skipJava && name.endsWith(".java") || !names.add(name))
        continue;
      out.putNextEntry(new JarEntry(name));
      Files.copy(f, out);
      out.closeEntry();
    }
  }

  private static void compile(Project project, List<File> roots, File output, PrintWriter log) throws DeployException
  {
    List<String> args = new ArrayList<String>();
    for (File root : roots)
    {
      if (!root.isDirectory())
        continue;
      try (Stream<Path> walk = Files.walk(root.toPath()))
      {
        walk.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
      }
      catch (IOException e)
      {
        throw new DeployException("Cannot list " + root, e);
      }
    }
    if (args.isEmpty())
      return;
    output.mkdirs();
    String classPath = PathsConfiguration.getInstance(project).getRunClassPath() + File.pathSeparator +
                       System.getProperty("java.class.path");
    args.addAll(0, List.of("-d", output.getPath(), "-cp", classPath));
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    OutputStream sink = new OutputStream()
    {
      public void write(int b) { log.write(b); }
    };
    if (javac.run(null, sink, sink, args.toArray(new String[0])) != 0)
      throw new DeployException("Compiling " + project.getURL() + " failed");
    log.flush();
  }
}
