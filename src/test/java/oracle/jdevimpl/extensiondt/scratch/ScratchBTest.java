package oracle.jdevimpl.extensiondt.scratch;

import java.io.File;
import java.nio.file.Files;
import oracle.ide.Context;
import oracle.ide.model.*;
import oracle.ide.net.URLFactory;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.*;
import oracle.jdeveloper.extensiondt.builder.*;
import org.junit.jupiter.api.Test;

class ScratchBTest {
  @Test
  void run() throws Exception {
    PlatformFixture f = PlatformFixture.standard(false);
    System.setProperty("ide.oracle.home", f.root.getPath());
    Class.forName("example.ExtensionExample").getMethod("startHost").invoke(null);
    File dir = Files.createTempDirectory("b").toFile();
    Context ctx = new Context();
    Workspace ws = NodeFactory.findOrCreateOrFail(Workspace.class, URLFactory.newFileURL(new File(dir, "w.jws")));
    ctx.setWorkspace(ws);
    PlatformDefinition def = PlatformDefinitions.getInstance(ws).getDefinition("dt_jdev");
    Namespace data = new Namespace();
    data.put(Context.class.getName(), ctx);
    data.put("__id", "acme.hello");
    data.put("__version", "1.0");
    data.put("__displayName", "Hello");
    data.put("__targetPlatform", def.getPlatform(ctx));
    data.put("__name", "Hello");
    data.put("__bundle", "acme/hello/Res");
    data.put("__directory", URLFactory.newDirURL(URLFactory.newFileURL(new File(dir, "Hello")), ""));
    Builder b = ExtensionDesignTime.get().getBuilderFactory(BuilderFactory.ID_CORE_BUILDERS).createBuilder(BuilderFactory.ID_EXTENSION_PROJECT);
    b.validate(data);
    b.build(new Progress() {
      public void setProgress(double d) {}
      public boolean isCanceled() { return false; }
    }, data);
    javax.swing.SwingUtilities.invokeAndWait(() -> {});
    try (var s = Files.walk(dir.toPath())) { s.forEach(p -> System.out.println(p)); }
    for (String p : new String[] {"Hello/src/META-INF/extension.xml", "Hello/src/acme/hello/Res.properties", "Hello/Hello.jpr"})
      System.out.println(p + ":\n" + Files.readString(new File(dir, p).toPath()));
    Project project = (Project) data.get("__project");
    ctx.setProject(project);
    AbstractDTExtension ext = ExtensionDesignTime.get().getDTExtension(ctx);
    ext.acquireReadLock();
    try { System.out.println(ext.getID() + " " + ext.getName() + " " + ext.getExtensionJarURL()); } finally { ext.releaseReadLock(); }
    System.out.println(oracle.jdeveloper.model.PathsConfiguration.getInstance(project).getRunClassPath());
  }
}
