/*
 * Tests running and debugging an extension. The project's platform gets a jdev.conf that includes
 * ide/bin/ide.conf, adds a jar holding the nested Main class and names Main as the main class, so
 * each launch prints the properties the starter passed. Other tests cover a missing or unreadable
 * conf file, the compatibility prompt, ConfigurationFile's parsing rules and each branch of
 * ExtensionStarterFactory. Output comes from the fixture's invoke or capture, which take console
 * answers as input; invoke also takes END as the text that marks the end of a launched process.
 */
package oracle.jdevimpl.extensiondt.runner;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.runner.RunProcess;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.PlatformFixture;
import oracle.jdeveloper.runner.RunningProcess;
import oracle.jdevimpl.extensiondt.ExtensionProjectFixture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Issue 6, run and debug: the actions through the example, the conf file rules and the starter factory. */
class RunJobsTest
{
  /** The platform's main class: prints the properties the starter passes. */
  public static final class Main
  {
    public static void main(String[] args)
    {
      // Sorting the keys fixes the output order; only ide.*, edt.* and foo are printed.
      for (String k : new TreeSet<String>(System.getProperties().stringPropertyNames()))
        if (k.startsWith("ide.") || k.startsWith("edt.") || k.equals("foo"))
          System.out.println(k + "=" + System.getProperty(k));
    }
  }

  /** A project on a platform whose conf file runs Main, with ide/bin/ide.conf holding the text. */
  private static ExtensionProjectFixture project(String bundle, String ideConf, String ideVersion) throws Exception
  {
    return ExtensionProjectFixture.create(bundle, f -> {
        f.file(CONF, MAIN_CONF).file(IDE_CONF, ideConf);
        // Main's own class bytes are read from beside this test and packed into jdev/lib/main.jar
        // under their binary path.
        try (InputStream in = Main.class.getResourceAsStream("RunJobsTest$Main.class"))
        {
          f.jar("jdev/lib/main.jar", Main.class.getName().replace('.', '/') + ".class", in.readAllBytes());
        }
        // When a version is given, an oracle.ide extension manifest is added; the compatibility
        // test uses this with "11.1.1.0.11".
        if (ideVersion != null)
          f.jar("ide/extensions/oracle.ide.jar", "META-INF/extension.xml",
                PlatformFixture.manifest("oracle.ide", ideVersion, "", "<name>IDE</name>"));
      });
  }

  private static final String END = "Main ended with exit code";

  private static final String CONF = "jdev/bin/jdev.conf";
  /**
   * The include comes first, and this file's SetMainClass still wins over any main class that
   * ide.conf names.
   */
  private static final String MAIN_CONF = "IncludeConfFile ../../ide/bin/ide.conf\n"
    + "AddJavaLibFile ../lib/main.jar\nSetMainClass " + Main.class.getName() + "\n";
  private static final String IDE_CONF = "ide/bin/ide.conf";

  @Test
  void runExtensionLaunchesTheConfFilesMainClass() throws Exception
  {
    // ide.conf sets foo and names no.Such, which the platform conf file's own main class
    // overrides; the launch still ends with code 0.
    ExtensionProjectFixture p = project(null, "AddVMOption -Dfoo=bar\nSetMainClass no.Such\n", null);
    // A leftover packages.txt in the classes directory must be removed before launch.
    File stale = new File(p.projectFile.getParentFile(), "classes/packages.txt");
    stale.getParentFile().mkdirs();
    Files.writeString(stale.toPath(), "stale");

    String out = p.invoke("edt.RunExtension", "", END);

    String conf = new File(p.platform.root, CONF).getPath();
    // foo from the included ide.conf appears before ide.conf, which points at the platform's
    // jdev.conf.
    assertTrue(out.contains("-Dfoo=bar -Dide.conf=" + conf + " "), out);
    assertTrue(out.contains("ide.conf=" + conf + "\n"), out);
    // The starting directory is jdev/bin, the directory holding the conf file.
    assertTrue(out.contains("ide.startingcwd=" + new File(p.platform.root, "jdev/bin").getPath()), out);
    assertTrue(out.contains("foo=bar\n"), out);
    assertTrue(out.contains("edt.extension.id=acme.hello\n"), out);
    assertTrue(out.contains("edt.hot.classes=" + stale.getParent()), out);
    assertTrue(out.contains("edt.hot.deploydir=jdev/extensions/\n"), out);
    assertTrue(out.contains("ended with exit code 0"), out);
    assertFalse(stale.exists());
  }

  @Test
  void debugExtensionStartsTheJvmListeningForADebugger() throws Exception
  {
    ExtensionProjectFixture p = project(null, "", null);
    String out = p.invoke("edt.DebugExtension", "", END);
    // Debug mode makes the JVM wait on a socket for a debugger; this line is the JVM's own notice.
    assertTrue(out.contains("Listening for transport dt_socket at address:"), out);
    assertTrue(out.contains("ide.conf="), out);
  }

  @Test
  void withoutHotDeployNoHotDeployProperties() throws Exception
  {
    ExtensionProjectFixture p = project(null, "", null);
    // Without ide/bin/edt.properties, hot deploy is off: ide.startingcwd is still passed, but no
    // -Dedt. option is.
    new File(p.platform.root, "ide/bin/edt.properties").delete();
    String out = p.invoke("edt.RunExtension", "", END);
    assertTrue(out.contains("-Dide.startingcwd="), out);
    assertFalse(out.contains("-Dedt."), out);
  }

  @Test
  void missingOrUnreadableConfFileShowsItsAlertAndStartsNothing() throws Exception
  {
    ExtensionProjectFixture p = project(null, "", null);
    new File(p.platform.root, CONF).delete();
    String out = p.invoke("edt.RunExtension", "", null);
    // A missing conf file gives an alert naming its path, and no process starts.
    assertTrue(out.contains(new File(p.platform.root, CONF).getPath()), out);
    assertFalse(out.contains("Running:"), out);

    // A conf file that includes itself cannot be read, which gives a different alert.
    p.platform.file(CONF, "IncludeConfFile jdev.conf\n");
    out = p.invoke("edt.RunExtension", "", null);
    assertTrue(out.contains("configuration could not be read"), out);
    assertFalse(out.contains("Running:"), out);
  }

  @Test
  void platformWithTheCompatibilityIssueAsksFirst() throws Exception
  {
    ExtensionProjectFixture p = project("acme/hello/Res", "", "11.1.1.0.11");
    // Answering "n" to the compatibility prompt stops the run.
    String out = p.invoke("edt.RunExtension", "n\n", null);
    assertTrue(out.contains("[Compatibility Issue]"), out);
    assertFalse(out.contains("Running:"), out);
  }

  @Test
  void confFileRules(@TempDir File dir) throws Exception
  {
    PlatformFixture f = new PlatformFixture(dir);
    // Rules covered: comments and blank lines are skipped; backslash paths resolve from the
    // including file; the missing include on the fifth line only warns; and a tab after
    // AddVMOption drops that option.
    f.file("p/bin/p.conf", "# comment\n\nIncludeConfFile ..\\etc\\a.conf\nAddJavaLibFile ../lib/x.jar\n"
           + "IncludeConfFile missing.conf\nSetMainClass top.Main\nAddVMOption\t-Xignored\nAddVMOption -Dtop\n");
    f.file("p/etc/a.conf", "SetMainClass a.Main\nAddVMOption -Da\nAddJavaLibFile y.jar\n");
    List<String> warnings = new ArrayList<String>();
    Logger log = Logger.getLogger(ConfigurationFile.class.getName());
    // Collects ConfigurationFile's log messages; it is removed in finally so it does not outlive
    // the constructor call.
    Handler h = new Handler() {
        public void publish(LogRecord r) { warnings.add(r.getMessage()); }

        public void flush() { }

        public void close() { }
      };
    log.addHandler(h);
    ConfigurationFile conf;
    try
    {
      conf = new ConfigurationFile(f.url("p/bin/p.conf"));
    }
    finally
    {
      log.removeHandler(h);
    }
    assertEquals("top.Main", conf.getMainClass());
    // The outer file's entries precede those of the file it includes, although the include comes
    // first; y.jar resolves against p/etc, the included file's directory.
    assertEquals(List.of("-Dtop", "-Da"), conf.getVMOptions());
    assertEquals(List.of(URLFactory.newJarURL(f.url("p/lib/x.jar"), ""), URLFactory.newJarURL(f.url("p/etc/y.jar"), "")),
                 conf.getClassPath());
    assertEquals(1, warnings.size());
    assertTrue(warnings.get(0).startsWith(f.url("p/bin/p.conf") + ":5: Included conf file"), warnings.get(0));

    // a.conf now includes p.conf back, so loading fails with a cycle error.
    f.file("p/etc/a.conf", "IncludeConfFile ../bin/p.conf\n");
    IOException e = assertThrows(IOException.class, () -> new ConfigurationFile(f.url("p/bin/p.conf")));
    assertTrue(e.getMessage().contains("cycle"));
  }

  @Test
  void starterFactoryBranches() throws Exception
  {
    ExtensionProjectFixture p = project(null, "", null);
    Context ctx = p.context;
    ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(ctx.getProject());
    URL manifestUrl = props.getManifestURL();
    Node manifest = NodeFactory.findOrCreate(manifestUrl);
    ExtensionStarterFactory f = new ExtensionStarterFactory();
    RunningProcess run = new RunningProcess(ctx);
    List<String> errors = new ArrayList<String>();

    // Gives null when the process is not a RunningProcess, when given a new Node for the manifest
    // URL instead of the node from NodeFactory, or when the context is null; the manifest node and
    // the project both resolve to the manifest node.
    assertNull(f.canStart((RunProcess) () -> ctx, manifest, errors));
    assertNull(f.canStart(run, new Node(manifestUrl), errors));
    assertNull(f.canStart(new RunningProcess(null), manifest, errors));
    assertSame(manifest, f.canStart(run, manifest, errors));
    assertSame(manifest, f.canStart(run, ctx.getProject(), errors));
    assertTrue(f.createStarter(run, manifest, manifest) instanceof ExtensionStarter);
    // Only the manifest node gets a starter; the project node gets none.
    assertNull(f.createStarter(run, ctx.getProject(), ctx.getProject()));

    // A project with no manifest: running its own node starts nothing; a manifest asks first.
    props.setManifestURL(null);
    assertNull(f.canStart(run, ctx.getProject(), errors));
    // "n" declines to configure the project, so the manifest URL stays unset; "y" below restores
    // the original URL.
    String out = ExtensionProjectFixture.capture("n\n", null, () -> assertNull(f.canStart(run, manifest, errors)));
    assertTrue(out.contains("Do you want to configure project Hello.jpr"), out);
    assertNull(props.getManifestURL());
    ExtensionProjectFixture.capture("y\n", null, () -> assertSame(manifest, f.canStart(run, manifest, errors)));
    assertEquals(manifestUrl, props.getManifestURL());
    // None of these branches reported an error.
    assertTrue(errors.isEmpty());
  }
}
