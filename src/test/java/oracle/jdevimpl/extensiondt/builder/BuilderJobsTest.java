/*
 * Runs each core builder on one extension project made in the temporary directory before all
 * tests, and checks the Java source it writes and the entries it adds to the manifest. A builder's
 * input is a Namespace holding the context, the manifest's XML model and node, and keys starting
 * with two underscores; run gets the builder for an id from edt.coreBuilders, or makes a
 * HookHandlerBuilder for a null id, then validates before building with a progress that does
 * nothing. Sources are read from the project's src folder, and the manifest is parsed from the
 * node's text buffer with a namespace-aware DOM, matching elements by local name. All tests share
 * one manifest, which keeps growing, so each uses its own class names and ids and finds its
 * elements by them.
 */
package oracle.jdevimpl.extensiondt.builder;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Namespace;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.PlatformFixture;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.extensiondt.builder.BuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Issue 5: each builder run, as a user would, on a project made by edt.projectBuilder. */
class BuilderJobsTest
{
  /**
   * Parent of every workspace file and project directory made here.
   */
  private static File _dir;
  /**
   * The shared project's context; its node is the manifest, so builder data can be made from it.
   */
  private static Context _ctx;

  @BeforeAll
  static void createProject() throws Exception
  {
    // The host platform is started before any workspace is made.
    PlatformFixture.host();
    _dir = Files.createTempDirectory("builders").toFile();
    // newProject only reads the definition, so dt_jdev must already be defined in the new
    // workspace.
    _ctx = newProject("Hello", "acme.hello", "dt_jdev");
  }

  /** A workspace with an extension project made by edt.projectBuilder for the platform. */
  private static Context newProject(String name, String id, String platformId) throws Exception
  {
    Context ctx = new Context();
    // The workspace file is the project's name plus .jws, directly under the temporary directory.
    ctx.setWorkspace(NodeFactory.findOrCreateOrFail(Workspace.class, url(name + ".jws")));
    // The workspace is made active before its platform definition is read and the project is
    // built.
    Ide.setActiveWorkspace(ctx.getWorkspace());
    // An unknown platform id gives no definition, and getPlatform on it fails with a
    // NullPointerException.
    PlatformDefinition def = PlatformDefinitions.getInstance(ctx.getWorkspace()).getDefinition(platformId);
    Namespace data = new Namespace();
    data.put(Context.class.getName(), ctx);
    data.put("__id", id);
    data.put("__version", "1.0");
    data.put("__displayName", name);
    data.put("__targetPlatform", def.getPlatform(ctx));
    data.put("__name", name);
    // The project's directory is a folder named after the project under the temporary directory.
    data.put("__directory", URLFactory.newDirURL(url(name), ""));
    run(BuilderFactory.ID_EXTENSION_PROJECT, data);
    // The project builder leaves the new project under __project and its manifest node under
    // __manifest.
    ctx.setProject((Project) data.get("__project"));
    ctx.setNode((XMLSourceNode) data.get("__manifest"));
    return ctx;
  }

  private static URL url(String path)
  {
    return URLFactory.newFileURL(new File(_dir, path));
  }

  /**
   * A null builder id selects HookHandlerBuilder.
   */
  private static void run(String builderId, Namespace data) throws Exception
  {
    // HookHandlerBuilder is made directly: the factory lists no builder for it.
    build(builderId == null ? new HookHandlerBuilder()
          : ExtensionDesignTime.get().getBuilderFactory("edt.coreBuilders").getBuilder(builderId), data);
  }

  private static void build(Builder b, Namespace data) throws BuilderException
  {
    // Validation runs first, so bad input is refused before any step writes a class or touches the
    // manifest.
    b.validate(data);
    b.build(new Progress() {
        public void setProgress(double percent) { }

        public void finished() { }
      }, data);
  }

  /** The data for a builder on the context's project: context, manifest model and key/values. */
  private static Namespace data(Context ctx, Object... keyValues)
  {
    // keyValues alternate key and value; an odd count fails with ArrayIndexOutOfBoundsException on
    // the last key.
    Namespace data = new Namespace();
    data.put(Context.class.getName(), ctx);
    // The manifest's model goes into the data, so builders edit the same model the tests read
    // back.
    data.put("__xmlModel", XMLSourceNode.getXmlContext(ctx).getModel());
    data.put("__xmlNode", ctx.getNode());
    for (int i = 0; i < keyValues.length; i += 2)
      data.put((String) keyValues[i], keyValues[i + 1]);
    return data;
  }

  private static Path source(Context ctx, String className)
  {
    // The project directory is the parent of the project file; e.g. acme.hello.HelloAddin maps to
    // src/acme/hello/HelloAddin.java in it.
    File project = new File(URLFileSystem.getParent(ctx.getProject().getURL()).getPath());
    return new File(project, "src/" + className.replace('.', '/') + ".java").toPath();
  }

  private static String java(Context ctx, String className) throws IOException
  {
    return new String(Files.readAllBytes(source(ctx, className)), StandardCharsets.UTF_8);
  }

  private static String manifestText(Context ctx)
  {
    // Read from the node's text buffer, not the file on disk.
    TextBuffer b = ((XMLSourceNode) ctx.getNode()).acquireTextBuffer();
    return b.getString(0, b.getLength());
  }

  /** The manifest's elements of a local name, in document order. */
  private static List<Element> elements(Context ctx, String localName) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness makes getElementsByTagNameNS with "*" match the local name in any
    // namespace.
    f.setNamespaceAware(true);
    NodeList l = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(
      manifestText(ctx).getBytes(StandardCharsets.UTF_8))).getElementsByTagNameNS("*", localName);
    List<Element> list = new ArrayList<Element>();
    for (int i = 0; i < l.getLength(); i++)
      list.add((Element) l.item(i));
    return list;
  }

  /** The manifest's first element of a local name that matches. */
  private static Element element(Context ctx, String localName, Predicate<Element> matches) throws Exception
  {
    // get throws NoSuchElementException when nothing matches, so a missing entry fails the test.
    return elements(ctx, localName).stream().filter(matches).findFirst().get();
  }

  private static String child(Element e, String localName)
  {
    NodeList l = e.getElementsByTagNameNS("*", localName);
    // Text of the first descendant with that local name at any depth, or null when there is none.
    return l.getLength() == 0 ? null : l.item(0).getTextContent();
  }

  /** The build fails with the message of the resource key, and nothing is added. */
  private static void assertRefused(String builderId, Namespace data, String messageKey, String... args)
    throws Exception
  {
    // Snapshot of the manifest text, compared after the refused build to show that nothing was
    // added.
    String manifest = manifestText(_ctx);
    BuilderException e = assertThrows(BuilderException.class, () -> run(builderId, data));
    // The expected message is the resource text for the key, formatted with the args by
    // MessageFormat.
    assertEquals(java.text.MessageFormat.format(Res.get(messageKey), (Object[]) args), e.getMessage());
    assertEquals(manifest, manifestText(_ctx));
  }

  @Test
  void addinClassAndManifestEntry() throws Exception
  {
    // Addin builder with load set ls and the headless flag set to true.
    run(BuilderFactory.ID_ADDIN, data(_ctx, "__addinclass", "acme.hello.HelloAddin", "__loadset", "ls",
                                      "__headless", true));
    String java = java(_ctx, "acme.hello.HelloAddin");
    assertTrue(java.startsWith("package acme.hello;"), java);
    assertTrue(java.contains("public final class HelloAddin implements Addin"), java);
    assertFalse(java.contains("RegisteredByExtension"), java);
    // The addin entry is found by its text, the class name, and carries the loadset and headless
    // attributes.
    Element addin = element(_ctx, "addin", a -> a.getTextContent().equals("acme.hello.HelloAddin"));
    assertEquals("ls", addin.getAttribute("loadset"));
    assertEquals("true", addin.getAttribute("headless"));
    String m = manifestText(_ctx);
    // The first tag containing hooks> comes after the oracle.ide import in the text.
    assertTrue(m.indexOf("<import>oracle.ide</import>") < m.indexOf("hooks>"), m);
  }

  @Test
  void actionWithControllerAndCommand() throws Exception
  {
    // Action with tooltip, icon, a controller and a separate command class.
    run(BuilderFactory.ID_ACTION, data(_ctx, "__id", "acme.hello.Say", "__name", "Say",
                                       "__tooltip", "Says hello", "__icon", IconReference.getInstance("OracleIcons.FILE"),
                                       "__controller", "acme.hello.SayController", "__command", "acme.hello.SayCommand"));
    // With a command class given, the controller's generated body points to it.
    assertTrue(java(_ctx, "acme.hello.SayController").contains("// Command is handled by acme.hello.SayCommand"));
    String command = java(_ctx, "acme.hello.SayCommand");
    assertTrue(command.contains("super(Ide.findCmdID(\"acme.hello.Say\"));"), command);
    Element action = element(_ctx, "action", a -> a.getAttribute("id").equals("acme.hello.Say"));
    List<String> properties = new ArrayList<String>();
    NodeList l = action.getElementsByTagNameNS("*", "property");
    // The first three property elements in document order; with fewer, List.of rejects the null
    // and the test fails.
    for (Element p : List.of((Element) l.item(0), (Element) l.item(1), (Element) l.item(2)))
      properties.add(p.getAttribute("name") + "=" + p.getTextContent());
    // Name comes from __name, SmallIcon is the icon key inside ${}, LongDescription comes from the
    // tooltip.
    assertEquals(List.of("Name=Say", "SmallIcon=${OracleIcons.FILE}", "LongDescription=Says hello"), properties);
    assertEquals("acme.hello.SayController", child(action, "controller-class"));
    assertEquals("acme.hello.SayCommand", child(action, "command-class"));
    // The controller can also be found in the manifest model through XmlKeys, not only in the
    // text.
    assertNotNull(oracle.jdeveloper.extensiondt.EDTXmlModelUtils.findNode(
      XMLSourceNode.getXmlContext(_ctx).getModel(), oracle.jdeveloper.extensiondt.XmlKeys.KEY_ACTION_CONTROLLER));
  }

  @Test
  void actionWithoutCommand() throws Exception
  {
    // No command, tooltip or icon given.
    run(BuilderFactory.ID_ACTION, data(_ctx, "__id", "acme.hello.Quiet", "__name", "Quiet",
                                       "__controller", "acme.hello.QuietController"));
    assertTrue(java(_ctx, "acme.hello.QuietController").contains("// TODO: handle the command here."));
    Element action = element(_ctx, "action", a -> a.getAttribute("id").equals("acme.hello.Quiet"));
    assertNull(child(action, "command-class"));
    // Only the Name property is written when tooltip and icon are absent.
    assertEquals(1, action.getElementsByTagNameNS("*", "property").getLength());
  }

  @Test
  void wizardWithToolsMenuAndGalleryItem() throws Exception
  {
    // Wizard with description, category, folder and a Tools menu entry, but no icon.
    run(BuilderFactory.ID_WIZARD, data(_ctx, "__wizardClass", "acme.hello.HelloWizard", "__name", "Hello",
                                       "__description", "Makes hello", "__category", "General",
                                       "__folder", "Client Tier", "__toolsMenu", true));
    String java = java(_ctx, "acme.hello.HelloWizard");
    assertTrue(java.contains("import oracle.javatools.icons.OracleIcons;"), java);
    // With no __icon, the generated icon is OracleIcons.FILE.
    assertTrue(java.contains("return OracleIcons.getIcon( OracleIcons.FILE );"), java);
    assertTrue(java.contains("import oracle.ide.util.MenuSpec;"), java);
    // The menu specification uses the wizard's name and the same icon.
    assertTrue(java.contains("@Override\n    public oracle.ide.util.MenuSpec getMenuSpecification() {\n"
                             + "        return new MenuSpec(\"Hello\", OracleIcons.getIcon( OracleIcons.FILE ));"), java);
    // The gallery item is found by its name child, which holds the wizard class.
    Element item = element(_ctx, "item", i -> child(i, "name").equals("acme.hello.HelloWizard"));
    assertEquals("Client Tier", child(item, "folder"));
    assertEquals("General", child(item, "category"));
  }

  @Test
  void wizardWithoutToolsMenuOrFolder() throws Exception
  {
    // A path icon instead of an OracleIcons key, and the Tools menu flag set to false.
    run(BuilderFactory.ID_WIZARD, data(_ctx, "__wizardClass", "acme.hello.PlainWizard", "__name", "Plain",
                                       "__icon", IconReference.getInstance("icons/plain.png"), "__toolsMenu", false));
    String java = java(_ctx, "acme.hello.PlainWizard");
    assertTrue(java.contains("import javax.swing.ImageIcon;"), java);
    // A path icon is loaded as a resource into an ImageIcon.
    assertTrue(java.contains("getResource( \"icons/plain.png\" )"), java);
    assertFalse(java.contains("getMenuSpecification"), java);
    Element item = element(_ctx, "item", i -> child(i, "name").equals("acme.hello.PlainWizard"));
    // No folder or category was given, so the item has neither child.
    assertNull(child(item, "folder"));
    assertNull(child(item, "category"));
    // The tools-menu flag is optional: without it there is no menu either.
    run(BuilderFactory.ID_WIZARD, data(_ctx, "__wizardClass", "acme.hello.BareWizard", "__name", "Bare"));
    assertFalse(java(_ctx, "acme.hello.BareWizard").contains("getMenuSpecification"));
  }

  @Test
  void hashStructureAdapterAsDataModelOfPages() throws Exception
  {
    // An adapter class is made first so the preference page can use it as its data model.
    run(BuilderFactory.ID_HSA, data(_ctx, "__class", "acme.hello.HelloSettings"));
    assertTrue(java(_ctx, "acme.hello.HelloSettings").contains("public final class HelloSettings extends HashStructureAdapter"));

    run(BuilderFactory.ID_PREFPAGE, data(_ctx, "__className", "acme.hello.HelloPage", "__name", "Hello Page",
                                         "__id", "acme.hello.page", "__datamodel", "acme.hello.HelloSettings"));
    String java = java(_ctx, "acme.hello.HelloPage");
    // The page gets a static helper that passes the traversable context's property storage to the
    // data model's getInstance; whitespace must match exactly.
    assertTrue(java.contains("private static HelloSettings getHelloSettings( TraversableContext tc ){"
                             + "  return HelloSettings.getInstance( tc.getPropertyStorage() );}"), java);
    // The line that gets the data model appears exactly twice in the page.
    assertEquals(2, java.split("final acme.hello.HelloSettings data = getHelloSettings\\( context \\);").length - 1, java);
    Element page = element(_ctx, "page", p -> p.getAttribute("id").equals("acme.hello.page"));
    // A preference page without __parent hangs under /preferences.
    assertEquals("/preferences", page.getAttribute("parent-idref"));
    assertEquals("Hello Page", child(page, "label"));
    assertEquals("acme.hello.HelloPage", child(page, "traversable-class"));

    // A blank parent and a blank data model mean none.
    run(BuilderFactory.ID_PREFPAGE, data(_ctx, "__className", "acme.hello.BlankPage", "__name", "Blank",
                                         "__id", "acme.hello.blank", "__datamodel", " ", "__parent", ""));
    // A blank data model gives a page that never fetches one.
    assertFalse(java(_ctx, "acme.hello.BlankPage").contains("data = get"));
    assertEquals("/preferences", element(_ctx, "page", p -> p.getAttribute("id").equals("acme.hello.blank"))
                 .getAttribute("parent-idref"));
  }

  @Test
  void dataModelInTheDefaultPackage() throws Exception
  {
    Path model = source(_ctx, "DefaultSettings");
    Files.createDirectories(model.getParent());
    // A data model in the default package, with the static getInstance taking a PropertyStorage.
    Files.write(model, ("import oracle.javatools.data.*;\npublic class DefaultSettings extends HashStructureAdapter {\n"
                        + "  private DefaultSettings(HashStructure h) { super(h); }\n  public static DefaultSettings "
                        + "getInstance(PropertyStorage s) { return null; }\n}\n").getBytes(StandardCharsets.UTF_8));
    run(BuilderFactory.ID_PREFPAGE, data(_ctx, "__className", "acme.hello.DefaultPage", "__name", "Default",
                                         "__id", "acme.hello.default", "__datamodel", "DefaultSettings"));
    // The page refers to a default-package model by its simple name.
    assertTrue(java(_ctx, "acme.hello.DefaultPage").contains("final DefaultSettings data = getDefaultSettings( context );"));
  }

  @Test
  void projectPageFillsDataKeyAndSortedKeys() throws Exception
  {
    Path model = source(_ctx, "acme.hello.ProjectSettings");
    Files.createDirectories(model.getParent());
    // Two key constants in reverse order, a DATA_KEY, a non-static String field and an int
    // constant.
    Files.write(model, ("package acme.hello;\nimport oracle.javatools.data.*;\n"
                        + "public class ProjectSettings extends HashStructureAdapter {\n"
                        + "  public static final String DATA_KEY = \"acme\";\n"
                        + "  public static final String B_KEY = \"b\";\n  public static final String A_KEY = \"a\";\n"
                        + "  public final String notStatic = \"n\";\n  public static final int NUMBER = 1;\n"
                        + "  private ProjectSettings(HashStructure h) { super(h); }\n"
                        + "  public static ProjectSettings getInstance(PropertyStorage s) {"
                        + " return new ProjectSettings(findOrCreate(s, DATA_KEY)); }\n}\n").getBytes(StandardCharsets.UTF_8));
    run(BuilderFactory.ID_PROJPAGE, data(_ctx, "__className", "acme.hello.HelloProjectPage", "__name", "Hello",
                                         "__id", "acme.hello.projectPage", "__datamodel", "acme.hello.ProjectSettings"));
    String java = java(_ctx, "acme.hello.HelloProjectPage");
    // A_KEY and B_KEY come out sorted; DATA_KEY, the non-static field and the int constant are not
    // in KEYS.
    assertTrue(java.contains("private static final String[] KEYS = { ProjectSettings.A_KEY, ProjectSettings.B_KEY };"), java);
    // DATA_KEY is what getDataKey returns.
    assertTrue(java.contains("public String getDataKey() {\n        return ProjectSettings.DATA_KEY;\n    }"), java);
    assertTrue(java.contains("public void onProjectPanelEntry(TraversableContext context) {\n"
                             + "        final acme.hello.ProjectSettings data"), java);
    Element page = element(_ctx, "page", p -> p.getAttribute("id").equals("acme.hello.projectPage"));
    // A project page without __parent hangs under /Project.
    assertEquals("/Project", page.getAttribute("parent-idref"));
  }

  @Test
  void hookHandlerClassAndElement() throws Exception
  {
    // Hook handler builder, through a null id.
    run(null, data(_ctx, "__handlerClass", "acme.hello.HelloHook",
                                         "__namespace", "urn:acme:hello", "__localName", "hello-hook"));
    // The handler class builds its element name from the given namespace and local name.
    assertTrue(java(_ctx, "acme.hello.HelloHook").contains(
      "ELEMENT = new ElementName(\"urn:acme:hello\", \"hello-hook\");"));
    // The hook-handler entry carries tag name, namespace and class as attributes.
    Element handler = element(_ctx, "hook-handler", h -> h.getAttribute("tag-name").equals("hello-hook"));
    assertEquals("urn:acme:hello", handler.getAttribute("namespace"));
    assertEquals("acme.hello.HelloHook", handler.getAttribute("handler-class"));
  }

  /**
   * An existing class is kept when it has the supertype the builder needs and refused otherwise,
   * with the message naming the missing supertype or the class.
   */
  @Test
  void existingClassIsReusedOnlyWithTheRequiredSupertype() throws Exception
  {
    Path addin = source(_ctx, "acme.hello.OwnAddin");
    Files.createDirectories(addin.getParent());
    Files.write(addin, "package acme.hello;\npublic class OwnAddin implements oracle.ide.Addin {\n  public void initialize() { }\n}\n"
                .getBytes(StandardCharsets.UTF_8));
    Namespace data = data(_ctx, "__addinclass", "acme.hello.OwnAddin", "__headless", false);
    run(BuilderFactory.ID_ADDIN, data);
    // The builder reports the existing file as its Java output, and the file's body stays as it
    // was.
    assertEquals(URLFactory.newFileURL(addin.toFile()), data.get(AbstractCreateJavaClassStep.KEY_OUT_JAVA_URL));
    assertTrue(java(_ctx, "acme.hello.OwnAddin").contains("public void initialize() { }"));
    // headless false writes no headless attribute at all.
    assertFalse(element(_ctx, "addin", a -> a.getTextContent().equals("acme.hello.OwnAddin")).hasAttribute("headless"));

    Files.write(source(_ctx, "acme.hello.NotAHook"), "package acme.hello;\npublic class NotAHook { }\n"
                .getBytes(StandardCharsets.UTF_8));
    // NotAHook lacks the ExtensionHook supertype, so the hook builder refuses it and names that
    // type.
    assertRefused(null, data(_ctx, "__handlerClass", "acme.hello.NotAHook", "__namespace", "urn:x",
                             "__localName", "x"), "HANDLER_CLASS_EXISTS", "javax.ide.extension.ExtensionHook");
    // The adapter builder refuses any existing class with CLASS_EXISTS and names the class.
    assertRefused(BuilderFactory.ID_HSA, data(_ctx, "__class", "acme.hello.NotAHook"), "CLASS_EXISTS",
                  "acme.hello.NotAHook");
  }

  @Test
  void badInputGivesItsMessage() throws Exception
  {
    // A class name with no package, an id with a space, a namespace with a space, a local name
    // with a colon, and String as a data model are each refused with their own message.
    assertRefused(BuilderFactory.ID_ADDIN, data(_ctx, "__addinclass", "NoPackage"), "INVALID_CLASSNAME");
    assertRefused(BuilderFactory.ID_ACTION, data(_ctx, "__id", "bad id", "__name", "Bad",
                                                 "__controller", "acme.hello.BadController"), "BAD_IDENTIFIER");
    assertRefused(null, data(_ctx, "__handlerClass", "acme.hello.BadHook", "__namespace", "urn:a b",
                             "__localName", "x"), "INVALID_NAMESPACE");
    assertRefused(null, data(_ctx, "__handlerClass", "acme.hello.BadHook", "__namespace", "urn:x",
                             "__localName", "a:b"), "INVALID_LOCALNAME");
    assertRefused(BuilderFactory.ID_PREFPAGE, data(_ctx, "__className", "acme.hello.BadPage", "__id", "bad",
                                                   "__datamodel", "java.lang.String"), "BAD_DM_DETAIL");
    // A class with getInstance(PropertyStorage) that does not extend HashStructureAdapter is
    // refused as a data model too.
    Path noAdapter = source(_ctx, "acme.hello.NoAdapter");
    Files.createDirectories(noAdapter.getParent());
    Files.write(noAdapter, ("package acme.hello;\npublic class NoAdapter {\n  public static NoAdapter getInstance("
                            + "oracle.javatools.data.PropertyStorage s) { return null; }\n}\n").getBytes(StandardCharsets.UTF_8));
    assertRefused(BuilderFactory.ID_PREFPAGE, data(_ctx, "__className", "acme.hello.BadPage", "__id", "bad",
                                                   "__datamodel", "acme.hello.NoAdapter"), "BAD_DM_DETAIL");
    // None of the refused builds left a source file behind.
    assertFalse(Files.exists(source(_ctx, "acme.hello.BadController")));
    assertFalse(Files.exists(source(_ctx, "acme.hello.BadHook")));
    assertFalse(Files.exists(source(_ctx, "acme.hello.BadPage")));
  }

  @Test
  void failingStepRollsBackTheClass() throws Exception
  {
    // Without the headless flag the manifest step fails after the class was written.
    assertThrows(NullPointerException.class,
                 () -> run(BuilderFactory.ID_ADDIN, data(_ctx, "__addinclass", "acme.hello.Dropped")));
    // The rollback removes both the written source file and the class from the project's Java
    // model.
    assertFalse(Files.exists(source(_ctx, "acme.hello.Dropped")));
    assertNull(oracle.jdeveloper.java.JavaManager.getInstance(_ctx.getProject()).getClass("acme.hello.Dropped"));
  }

  @Test
  void errorInAStepRollsBackAndEndsTheBuild()
  {
    // Records which step methods ran.
    List<String> done = new ArrayList<String>();
    // Steps made with null arguments; the first fails in doit with an Error, not an Exception.
    Step failing = new Step(null, null) {
        void doit() { throw new AssertionError("step"); }

        void undoit() { done.add("undone"); }
      };
    Step later = new Step(null, null) {
        void doit() { done.add("later"); }
      };
    // The AssertionError reaches the caller unchanged.
    assertThrows(AssertionError.class, () -> new StepExecutor().executeSteps(Progress.nullProgress(), data(_ctx),
                                                                              failing, later));
    // Only the failing step's undo ran; the step after it never started.
    assertEquals(List.of("undone"), done);
  }

  @Test
  void classDeletedOnDiskIsWrittenAnew() throws Exception
  {
    Path gone = source(_ctx, "acme.hello.Gone");
    Files.createDirectories(gone.getParent());
    Files.write(gone, "package acme.hello; public class Gone { }".getBytes(StandardCharsets.UTF_8));
    // The project's Java model knows the class before its file is deleted.
    assertNotNull(oracle.jdeveloper.java.JavaManager.getInstance(_ctx.getProject()).getClass("acme.hello.Gone"));
    Files.delete(gone);
    // The file's node still holds the old text: the template replaces all of it.
    run(BuilderFactory.ID_HSA, data(_ctx, "__class", "acme.hello.Gone"));
    // The new file starts with the template's package line, not with text from the old class.
    assertTrue(java(_ctx, "acme.hello.Gone").startsWith("package acme.hello;"));
  }

  @Test
  void newClassesAreAnnotatedWhenThePlatformRegistersByExtension() throws Exception
  {
    // Makes the Reg workspace first to add a definition reg from a fixture built with true, before
    // newProject reads it.
    Context ctx = new Context();
    ctx.setWorkspace(NodeFactory.findOrCreateOrFail(Workspace.class, url("Reg.jws")));
    PlatformDefinitions defs = PlatformDefinitions.getInstance(ctx.getWorkspace());
    defs.addDefinition(PlatformFixture.standard(true).definition("reg", "jdev"));
    // newProject opens the same Reg.jws URL, so getDefinition("reg") finds the definition added
    // just before.
    ctx = newProject("Reg", "acme.reg", "reg");
    run(BuilderFactory.ID_HSA, data(ctx, "__class", "acme.reg.RegSettings"));
    String java = java(ctx, "acme.reg.RegSettings");
    // With this platform, new classes import RegisteredByExtension and carry it with the
    // extension's id.
    assertTrue(java.contains("import oracle.ide.extension.RegisteredByExtension;"), java);
    assertTrue(java.contains("@RegisteredByExtension(\"acme.reg\")\npublic final class RegSettings"), java);
  }
}
