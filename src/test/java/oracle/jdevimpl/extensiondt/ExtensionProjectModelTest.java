/*
 * Checks what an extension project made by the project builder exposes: its extension and lookups
 * of other extensions by id, its run class path, change reports while its manifest is open, and
 * the grammar its manifest gets from the target platform. Each test makes fresh projects in its
 * own temporary directory through newProject, which returns a context whose node is the project's
 * manifest; the host platform is started once for the class. Manifest edits go through commit,
 * which runs one XML transaction and then drains the Swing event queue, so listener work has
 * finished before the assertions. The log tests add a handler to the design time's logger with
 * capture and filter its records by level with messages.
 */
package oracle.jdevimpl.extensiondt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.PlatformFixture;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.model.ExtensionManifestNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.extensiondt.builder.ExtensionProjectBuilder;
import oracle.jdevimpl.extensiondt.builder.ExtensionProjectBuilderTest;
import oracle.jdevimpl.extensiondt.grammar.ExtensionManifestGrammarProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 4, jobs 2 to 4: the project's extension, its class path and the manifest's grammar. */
class ExtensionProjectModelTest
{
  /**
   * The fixture platform's namespace, expected first among a platform grammar's target namespaces.
   */
  private static final String NS = PlatformFixture.NS;
  /**
   * The host platform, set once before all tests; its url method gives the expected locations of
   * platform jars.
   */
  private static PlatformFixture _platform;

  /**
   * Runs once before any test, so every expected URL is resolved against the same host platform.
   */
  @BeforeAll
  static void startHost()
  {
    _platform = PlatformFixture.host();
  }

  /**
   * The project's extension reports the builder's id and name, and a jar named after the id under
   * jdev/extensions; findExtension finds this project, a sibling project in the same workspace and
   * a platform extension by id, and gives null for an unknown id.
   */
  @Test
  void readsTheProjectsExtensionAndFindsOthers() throws Exception
  {
    File dir = Files.createTempDirectory("find").toFile();
    // With no other context, the project gets a workspace of its own.
    Context ctx = newProject(dir, "Hello", "acme.hello", null);
    // Passing ctx builds the sibling in the same workspace, which is what makes it findable from
    // ctx.
    Context sibling = newProject(dir, "Sib", "acme.sib", ctx);

    AbstractDTExtension ext = ExtensionDesignTime.get().getDTExtension(ctx);
    // Id, name and jar are read under the extension's read lock; the finally releases it even when
    // an assertion fails.
    ext.acquireReadLock();
    try
    {
      assertEquals("acme.hello", ext.getID());
      assertEquals("Hello", ext.getName());
      assertEquals(_platform.url("jdev/extensions/acme.hello.jar"), ext.getExtensionJarURL());
    }
    finally
    {
      ext.releaseReadLock();
    }
    ExtensionDesignTime dt = ExtensionDesignTime.get();
    assertSame(ext, dt.findExtension(ctx, "acme.hello"));
    assertSame(dt.getDTExtension(sibling), dt.findExtension(ctx, "acme.sib"));
    // A platform extension's manifest URL points at META-INF/extension.xml inside its jar.
    assertEquals(URLFactory.newJarURL(_platform.url("ide/extensions/oracle.ide.jar"), "META-INF/extension.xml"),
                 dt.findExtension(ctx, "oracle.ide").getManifestURL());
    assertNull(dt.findExtension(ctx, "acme.none"));
    // A sibling that targets another platform is not asked.
    ExtensionProjectProperties.getInstance(sibling.getProject()).setTargetPlatformId("other");
    assertNull(dt.findExtension(ctx, "acme.sib"));
  }

  /**
   * While the project manages its class path, the run path holds every boot entry of the active
   * platform plus the jar roots of the extension, its declared lib/my.jar, the imported extension
   * and lib/extra.jar, which the commit does not add; a project that does not manage it gets only
   * its classes directory.
   */
  @Test
  void runClassPathHasBootPathAndExtensionWithImports() throws Exception
  {
    File dir = Files.createTempDirectory("cp").toFile();
    Context ctx = newProject(dir, "Hello", "acme.hello", null);
    // Makes this project's workspace the active one before the active platform definition is read
    // from ctx.
    Ide.setActiveWorkspace(ctx.getWorkspace());
    // One transaction adds both a class path entry and an import of a platform extension.
    commit(ctx, m -> {
        EDTXmlModelUtils.addElementWithText(m, XmlKeys.KEY_CLASSPATHS, XmlKeys.KEY_CLASSPATH, "lib/my.jar");
        EDTXmlModelUtils.addElementWithText(m, XmlKeys.KEY_DEPENDENCIES, XmlKeys.KEY_IMPORT, "oracle.jdeveloper");
      });

    List<URL> path = entries(ctx.getProject());
    for (URL boot : PlatformDefinitions.getActiveDefinition(ctx).getPlatform(ctx).getBootClasspath())
      assertTrue(path.contains(ExtensionLibraryProvider.mungeUrl(boot)), boot.toString());
    for (String jar : new String[] { "jdev/extensions/acme.hello.jar", "jdev/extensions/lib/my.jar",
                                     "jdev/extensions/oracle.jdeveloper.jar", "jdev/extensions/lib/extra.jar" })
      assertTrue(path.contains(URLFactory.newJarURL(_platform.url(jar), "")), jar + " in " + path);

    // A second project in the same workspace, used only for the unmanaged case.
    Context plain = newProject(dir, "Plain", "acme.plain", ctx);
    // With managing switched off the run path is exactly one entry, e.g. the directory classes
    // under dir/Plain.
    ExtensionProjectProperties.getInstance(plain.getProject()).setManagingClasspath(false);
    assertEquals(Arrays.asList(URLFactory.newDirURL(URLFactory.newFileURL(new File(dir, "Plain")), "classes")),
                 entries(plain.getProject()));
  }

  /**
   * While the manifest node is open, a commit that changes the run path sends one classPath change
   * to the project's observers and one that leaves it alone sends none; after closing, commits are
   * neither reported nor seen in the run path.
   */
  @Test
  void openManifestReportsClassPathChangesUntilClosed() throws Exception
  {
    File dir = Files.createTempDirectory("listen").toFile();
    Context ctx = newProject(dir, "Hello", "acme.hello", null);
    Ide.setActiveWorkspace(ctx.getWorkspace());
    Project project = ctx.getProject();
    List<String> changes = new ArrayList<String>();
    // Records the property name of the first change event in each update message.
    project.attach((o, m) -> changes.add(m.getPropertyChangeEvents()[0].getPropertyName()));
    // Reads the run path once before opening, so the later commits change a path that was already
    // computed.
    entries(project);
    // Reports happen only while the node is open; closing it further down stops them.
    ctx.getNode().open();

    commit(ctx, m -> EDTXmlModelUtils.addElementWithText(m, XmlKeys.KEY_CLASSPATHS, XmlKeys.KEY_CLASSPATH, "a.jar"));
    // Exactly one report, and it names classPath.
    assertEquals(Arrays.asList("classPath"), changes);
    URL a = URLFactory.newJarURL(_platform.url("jdev/extensions/a.jar"), "");
    assertTrue(entries(project).contains(a));
    // A change that leaves the run path as it was drops the cache but reports nothing.
    commit(ctx, m -> EDTXmlModelUtils.findNode(m, XmlKeys.KEY_NAME).setTextContent("Hi"));
    // Renaming the extension leaves the run path unchanged, so the count stays one.
    assertEquals(1, changes.size());

    ctx.getNode().close();
    commit(ctx, m -> EDTXmlModelUtils.addElementWithText(m, XmlKeys.KEY_CLASSPATHS, XmlKeys.KEY_CLASSPATH, "b.jar"));
    assertEquals(1, changes.size());
    // After closing, the path read earlier is still returned, so b.jar does not appear.
    assertFalse(entries(project).contains(URLFactory.newJarURL(_platform.url("jdev/extensions/b.jar"), "")));
  }

  /**
   * Any manifest node in the project takes its grammar from the project's platform; a platform
   * with an empty root logs a severe "Invalid platform" message and yields no grammars; the
   * manifest node's own grammar provider also includes the fixture namespace.
   */
  @Test
  void manifestGrammarComesFromItsPlatform() throws Exception
  {
    File dir = Files.createTempDirectory("grammar").toFile();
    Context ctx = newProject(dir, "Hello", "acme.hello", null);
    GrammarProvider platformGrammar = PlatformDefinitions.getActiveDefinition(ctx).getPlatform(ctx).getGrammarProvider();
    // A new manifest node in the same project gets the very same provider instance as the
    // platform.
    assertSame(platformGrammar, xmlGrammar(ctx, new File(dir, "other.xml")));
    // Exactly two grammars, in this order: the fixture namespace, then urn:x.
    assertEquals(Arrays.asList(NS, "urn:x"), namespaces(platformGrammar));

    List<LogRecord> log = capture();
    // A definition with id broken whose platform root is an empty directory, so it has nothing to
    // load.
    PlatformDefinition broken = new PlatformFixture(Files.createTempDirectory("empty").toFile()).definition("broken", "p");
    // Only the broken definition's context is used here, so no other grammar can be picked up.
    assertEquals(Arrays.asList(), namespaces(xmlGrammar(PlatformFixture.context(broken), new File(dir, "b.xml"))));
    assertTrue(messages(log, Level.SEVERE).contains("Invalid platform: broken"), log.toString());

    // The manifest node made by the builder also sees the fixture namespace through its own
    // provider.
    assertTrue(namespaces(ExtensionManifestGrammarProvider.getInstance((XMLSourceNode) ctx.getNode())).contains(NS));
  }

  /**
   * The grammar loads each hook handler's schema-location from the platform: of missing.xsd and
   * bad.xsd one is logged as a warning and one as severe, and only good.xsd adds a namespace;
   * without the base schema jar nothing is loaded and one more severe record is logged.
   */
  @Test
  void platformGrammarLogsMissingAndInvalidSchemas() throws Exception
  {
    PlatformFixture f = PlatformFixture.standard(false);
    // Replaces the fixture's oracle.ide jar with a manifest naming three handler schemas; the jar
    // holds bad.xsd and good.xsd but no missing.xsd.
    f.jar("ide/extensions/oracle.ide.jar", "META-INF/extension.xml", PlatformFixture.manifest("oracle.ide", "1.0", "",
          "<hooks><hook-handler-hook>" + handler("missing.xsd") + handler("bad.xsd") + handler("good.xsd")
          + "</hook-handler-hook></hooks>"),
          "META-INF/bad.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element/></xs:schema>",
          "META-INF/good.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:good'/>");
    // The handler is added before the platform is built, so the records from loading its schemas
    // are caught.
    List<LogRecord> log = capture();
    // Two grammars: the fixture namespace first, then good.xsd's target namespace.
    assertEquals(Arrays.asList(NS, "urn:good"), namespaces(platform(f, "schemas").getGrammarProvider()));
    assertEquals(1, messages(log, Level.WARNING).size());
    assertEquals(1, messages(log, Level.SEVERE).size());

    // Without the javax-ide schema, no extension schema is loaded either.
    assertTrue(new File(f.root, "ide/lib/javax-ide.jar").delete());
    assertEquals(Arrays.asList(), namespaces(platform(f, "nobase").getGrammarProvider()));
    // The severe count is cumulative: from one to two means removing the base jar adds exactly one
    // severe record.
    assertEquals(2, messages(log, Level.SEVERE).size());
  }

  /**
   * Lets a lambda edit the model while still throwing XmlCommitException.
   */
  private interface ModelChange
  {
    void apply(AbstractModel model) throws XmlCommitException;
  }

  /** Commits a change to the context's manifest model, then lets the listeners' deferred work run. */
  private static void commit(Context ctx, ModelChange change) throws Exception
  {
    // The model of the XML context built around the context's node, the manifest for projects from
    // newProject.
    XmlModel model = XMLSourceNode.getXmlContext(ctx).getModel();
    // runThrowingXCE passes an XmlCommitException from the change on to the test instead of
    // handling it.
    new FixedNameTransactionTask("test")
    {
      protected void performTask(AbstractModel m) throws XmlCommitException
      {
        change.apply(m);
      }
    }.runThrowingXCE(model);
    // Waits until every event queued on the Swing thread before this empty task has run.
    SwingUtilities.invokeAndWait(() -> { });
  }

  /** A project made by edt.projectBuilder in dir, in the workspace of other (if given); its node is the manifest. */
  private static Context newProject(File dir, String name, String id, Context other) throws Exception
  {
    // Builder input for a project of the name and id in dir, version 1.0.
    Namespace data = ExtensionProjectBuilderTest.data(dir, name, id, "1.0", null);
    // A copy of other's context makes the builder put the project into other's workspace.
    if (other != null)
      data.put(Context.class.getName(), new Context(other));
    ExtensionProjectBuilderTest.build(data, Progress.nullProgress());
    // A copy of the context left in the data, so setting project and node does not change it.
    Context ctx = new Context(data.<Context>find(Context.class));
    ctx.setProject(data.get(ExtensionProjectBuilder.KEY_OUT_PROJECT));
    ctx.setNode(data.get(ExtensionProjectBuilder.KEY_OUT_MANIFEST_NODE));
    return ctx;
  }

  private static List<URL> entries(Project project)
  {
    // Entries of the project's run class path, in its order.
    return Arrays.asList(PathsConfiguration.getInstance(project).getRunClassPath().getEntries());
  }

  /** The grammar of the XML context of a new manifest node at file in the context's project. */
  private static GrammarProvider xmlGrammar(Context ctx, File file) throws Exception
  {
    // A copy, so the caller's context keeps its own node.
    Context c = new Context(ctx);
    // Asking for ExtensionManifestNode fixes the node type, whatever the file's name or contents;
    // the file need not exist.
    c.setNode(NodeFactory.findOrCreate(ExtensionManifestNode.class, URLFactory.newFileURL(file)));
    return XMLSourceNode.getXmlContext(c).getGrammarProvider();
  }

  /**
   * The platform of a fresh definition of the fixture, with the given id and jdev.
   */
  private static oracle.jdeveloper.extensiondt.Platform platform(PlatformFixture f, String id) throws Exception
  {
    PlatformDefinition def = f.definition(id, "jdev");
    return def.getPlatform(PlatformFixture.context(def));
  }

  private static List<String> namespaces(GrammarProvider provider)
  {
    List<String> list = new ArrayList<String>();
    // Target namespaces in the order the provider lists its grammars.
    for (Grammar g : provider.getGrammars())
      list.add(g.getTargetNamespace());
    return list;
  }

  private static String handler(String schema)
  {
    // A hook handler with fixed tag, namespace and class, so only the schema location differs
    // between handlers.
    return "<hook-handler tag-name='h' namespace='urn:h' handler-class='h.H' schema-location='" + schema + "'/>";
  }

  /** Records what the design time logs from now on. */
  private static List<LogRecord> capture()
  {
    // Collects every record published to the design time's logger once the handler is added.
    List<LogRecord> records = new ArrayList<LogRecord>();
    Logger.getLogger(ExtensionDesignTime.class.getName()).addHandler(new Handler()
    {
      public void publish(LogRecord r) { records.add(r); }

      public void flush() { }

      public void close() { }
    });
    return records;
  }

  private static List<String> messages(List<LogRecord> log, Level level)
  {
    List<String> list = new ArrayList<String>();
    // Level is matched by identity, so only records logged at exactly that level count; the raw
    // message is taken, not a formatted one.
    for (LogRecord r : log)
      if (r.getLevel() == level)
        list.add(r.getMessage());
    return list;
  }
}
