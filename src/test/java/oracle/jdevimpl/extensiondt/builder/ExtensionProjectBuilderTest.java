/*
 * Tests the extension project builder taken from the design time's core builder factory. One test
 * builds a project and checks the active project, the written manifest, the resource bundle and
 * the properties of the reopened project file. Another feeds validate one bad input at a time and
 * checks the key and heading of each BuilderException. A third cancels a build and expects full
 * rollback, then a clean rebuild in the same directory. The helpers data and build assemble the
 * builder's input Namespace and run validate before build, draining the Swing queue so deferred
 * saves land before the assertions.
 */
package oracle.jdevimpl.extensiondt.builder;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.PlatformFixture;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.extensiondt.XPathUtil;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.extensiondt.builder.BuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Issue 4, job 1: creating an extension project with edt.projectBuilder. */
public class ExtensionProjectBuilderTest
{
  private static PlatformFixture _platform;

  @BeforeAll
  static void startHost()
  {
    // Runs once before any test, so the host platform exists when data looks up the dt_jdev
    // definition.
    _platform = PlatformFixture.host();
  }

  @Test
  void createsProjectManifestAndBundle() throws Exception
  {
    File dir = Files.createTempDirectory("hello").toFile();
    Namespace data = data(dir, "Hello", "acme.hello", "1.0", "acme/hello/Res");
    Context ctx = data.find(Context.class);
    build(data, Progress.nullProgress());

    Project project = data.get(ExtensionProjectBuilder.KEY_OUT_PROJECT);
    // The built project becomes the IDE's active project and the first child of the workspace that
    // data created.
    assertSame(project, Ide.getActiveProject());
    assertSame(project, ctx.getWorkspace().getChildren().next());
    File manifest = new File(dir, "Hello/src/META-INF/extension.xml");
    Document doc = parse(manifest);
    assertEquals("acme.hello", text(doc, "ext:extension/@id"));
    assertEquals("1.0", text(doc, "ext:extension/@version"));
    assertEquals("1.0", text(doc, "ext:extension/@esdk-version"));
    // The slash-separated bundle path "acme/hello/Res" appears in the manifest as the dotted class
    // name acme.hello.Res.
    assertEquals("acme.hello.Res", text(doc, "ext:extension/@rsbundle-class"));
    // The manifest keeps a key reference, and the bundle supplies its value: the display name
    // "Hello", checked below.
    assertEquals("${EXTENSION_NAME}", text(doc, "ext:extension/ext:name"));
    assertTrue(text(doc, "ext:extension/ext:hooks/comment()").contains("TODO"));
    String bundle = new String(Files.readAllBytes(new File(dir, "Hello/src/acme/hello/Res.properties").toPath()),
                               StandardCharsets.UTF_8);
    assertTrue(bundle.contains("EXTENSION_NAME=Hello"), bundle);

    // Reopening the saved project file gives back its properties.
    NodeFactory.uncache(project.getURL());
    // Uncaching first makes this lookup read the project file from disk, which assertNotSame
    // confirms, so the properties below come from what was saved.
    Project reopened = NodeFactory.findOrCreateOrFail(Project.class, project.getURL());
    assertNotSame(project, reopened);
    reopened.open();
    ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(reopened);
    // Only the paths are compared, because one side is built from a URI and the other is a URL.
    assertEquals(manifest.toURI().getPath(), props.getManifestURL().getPath());
    assertEquals("dt_jdev", props.getTargetPlatformId());
    assertEquals("jdev/extensions/", props.getRelativeDeploymentDirectory());
  }

  @Test
  void eachBadInputFailsWithItsMessageAndLeavesNothing() throws Exception
  {
    File dir = Files.createTempDirectory("bad").toFile();
    // Sets up collisions: Taken/Taken.jpr for the project-name check, and
    // Res/src/acme/Res.properties, which is where bundle "acme/Res" of a project named Res would
    // go.
    Files.createDirectories(new File(dir, "Taken").toPath());
    Files.write(new File(dir, "Taken/Taken.jpr").toPath(), new byte[0]);
    Files.createDirectories(new File(dir, "Res/src/acme").toPath());
    Files.write(new File(dir, "Res/src/acme/Res.properties").toPath(), new byte[0]);
    // Each call breaks one input of an otherwise valid set: an id with a space, version "2.0.5A",
    // a taken project name, an existing bundle file, and a platform defined over an empty
    // directory.
    assertRejected(dir, "New", "acme hello", "1.0", null, d -> {}, "BAD_IDENTIFIER", ExtensionProjectBuilder.KEY_ID);
    assertRejected(dir, "New", "acme.hello", "2.0.5A", null, d -> {}, "INVALID_VERSION",
                   ExtensionProjectBuilder.KEY_VERSION);
    assertRejected(dir, "Taken", "acme.hello", "1.0", null, d -> {}, "PROJECT_EXISTS",
                   ExtensionProjectBuilder.KEY_PROJECT_NAME);
    assertRejected(dir, "Res", "acme.hello", "1.0", "acme/Res", d -> {}, "RESOURCE_BUNDLE_EXISTS",
                   ExtensionProjectBuilder.KEY_RESOURCE_BUNDLE);
    File empty = Files.createTempDirectory("noplatform").toFile();
    assertRejected(dir, "New", "acme.hello", "1.0", null,
                   d -> d.put(ExtensionProjectBuilder.KEY_TARGET_PLATFORM,
                              new PlatformFixture(empty).definition("broken", "p").getPlatform(d.find(Context.class))),
                   "INVALID_PLATFORM", ExtensionProjectBuilder.KEY_TARGET_PLATFORM);
    // assertRejected only calls validate, so no rejected input may have created the New project
    // directory.
    assertFalse(new File(dir, "New").exists());
  }

  @Test
  void cancelledBuildRollsBackAndCanBeRedone() throws Exception
  {
    File dir = Files.createTempDirectory("cancel").toFile();
    Namespace data = data(dir, "Hello", "acme.hello", "1.0", "acme/hello/Res");
    Context ctx = data.find(Context.class);
    // Kept so the test can check that rollback restores the previously active project.
    Project before = Ide.getActiveProject();
    // Cancelled once every step has run: all of them are undone.
    BuilderException e = assertThrows(BuilderException.class, () -> build(data, new Progress() {
        public void setProgress(double percent)
        {
          // Cancelling only at full progress means every step has already run, so the rollback
          // must undo all of them.
          if (percent >= 1.0)
            cancel();
        }

        public void finished() { }
      }));
    assertEquals("Canceled", e.getMessage());
    // Nothing at all may remain in dir: neither the project directory nor any saved file.
    assertArrayEquals(new String[0], dir.list());
    assertFalse(ctx.getWorkspace().getChildren().hasNext());
    assertSame(before, Ide.getActiveProject());

    // Fresh data in the same directory must build, so rollback left nothing that would trip
    // PROJECT_EXISTS or RESOURCE_BUNDLE_EXISTS.
    build(data(dir, "Hello", "acme.hello", "1.0", "acme/hello/Res"), Progress.nullProgress());
    assertEquals("acme.hello", text(parse(new File(dir, "Hello/src/META-INF/extension.xml")), "ext:extension/@id"));
  }

  /**
   * Expects validate alone to throw, naming dataKey and showing the heading for messageKey; for
   * example "BAD_IDENTIFIER" is compared with Res.get("BAD_IDENTIFIER_HEAD").
   */
  private static void assertRejected(File dir, String name, String id, String version, String bundle,
                                     Consumer<Namespace> change, String messageKey, String dataKey) throws Exception
  {
    Namespace data = data(dir, name, id, version, bundle);
    change.accept(data);
    BuilderException e = assertThrows(BuilderException.class, () -> builder().validate(data));
    assertEquals(dataKey, e.getKey());
    assertEquals(Res.get(messageKey + "_HEAD"), e.getMainInstructionText());
  }

  /** The builder's data for a project of this name in dir, in a new workspace, on dt_jdev. */
  public static Namespace data(File dir, String name, String id, String version, String bundle)
  {
    Context ctx = new Context();
    // For name "Hello", the workspace is dir/Hello.jws and the project directory is dir/Hello.
    ctx.setWorkspace(NodeFactory.findOrCreateOrFail(Workspace.class,
                                                    URLFactory.newFileURL(new File(dir, name + ".jws"))));
    Namespace data = new Namespace();
    // Stored under the class name; the tests read it back with data.find(Context.class).
    data.put(Context.class.getName(), ctx);
    data.put(ExtensionProjectBuilder.KEY_ID, id);
    data.put(ExtensionProjectBuilder.KEY_VERSION, version);
    data.put(ExtensionProjectBuilder.KEY_DISPLAY_NAME, name);
    data.put(ExtensionProjectBuilder.KEY_TARGET_PLATFORM,
             PlatformDefinitions.getInstance(ctx.getWorkspace()).getDefinition("dt_jdev").getPlatform(ctx));
    data.put(ExtensionProjectBuilder.KEY_PROJECT_NAME, name);
    data.put(ExtensionProjectBuilder.KEY_PROJECT_DIRECTORY,
             URLFactory.newDirURL(URLFactory.newFileURL(new File(dir, name)), ""));
    // Can be null; several rejection cases pass no bundle.
    data.put(ExtensionProjectBuilder.KEY_RESOURCE_BUNDLE, bundle);
    return data;
  }

  /** Validates and builds, then waits for the manifest's deferred save. */
  public static void build(Namespace data, Progress progress) throws Exception
  {
    Builder b = builder();
    b.validate(data);
    try
    {
      b.build(progress, data);
    }
    finally
    {
      // Waiting on an empty task runs every event queued before it, including the deferred
      // manifest save; doing this in finally also settles a cancelled or failed build before the
      // rollback checks.
      SwingUtilities.invokeAndWait(() -> { });
    }
  }

  private static Builder builder() throws Exception
  {
    return ExtensionDesignTime.get().getBuilderFactory(ExtensionDesignTime.ID_CORE_BUILDERS)
      .getBuilder(BuilderFactory.ID_EXTENSION_PROJECT);
  }

  private static Document parse(File f) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
  }

  private static String text(Document doc, String xpath)
  {
    Node n = XPathUtil.selectSingleNode(doc, xpath);
    // Returns null when nothing matches; for an attribute this gives its value, and for a comment
    // node its text.
    return n == null ? null : n.getTextContent();
  }
}
