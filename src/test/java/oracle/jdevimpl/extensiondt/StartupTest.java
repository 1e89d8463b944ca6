/*
 * Starts the host the way the example does and checks what the plug-in registers at start-up: each
 * core builder id is served by exactly its builder class, each request for a builder gives a new
 * instance, an unknown id throws BuilderNotFoundException, the design time's Logger service is
 * named after ExtensionDesignTime, and a file whose root is an extension element in the JSR 198
 * manifest namespace opens as an ExtensionManifestNode.
 */
package oracle.jdevimpl.extensiondt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import example.ExtensionExample;

import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.builder.BuilderFactory;
import oracle.jdeveloper.extensiondt.builder.BuilderNotFoundException;
import oracle.jdeveloper.extensiondt.model.ExtensionManifestNode;
import oracle.jdevimpl.extensiondt.builder.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start-up through the plug-in's own manifest and addins, as the host does it. */
class StartupTest
{
  /**
   * JUnit supplies a new temporary directory for the manifest file.
   */
  @Test
  void manifestRegistersBuildersServicesAndManifestNodes(@TempDir Path dir) throws Exception
  {
    ExtensionExample.startHost();

    BuilderFactory f = ExtensionDesignTime.get().getBuilderFactory(ExtensionDesignTime.ID_CORE_BUILDERS);
    // Pairs of builder id and the exact class expected; the project page builder class is loaded
    // by name rather than named as a class literal.
    Object[][] ids = {
      { BuilderFactory.ID_EXTENSION_PROJECT, ExtensionProjectBuilder.class },
      { BuilderFactory.ID_ADDIN, AddinBuilder.class },
      { BuilderFactory.ID_WIZARD, WizardBuilder.class },
      { BuilderFactory.ID_ACTION, ActionBuilder.class },
      { BuilderFactory.ID_HSA, HashStructureAdapterBuilder.class },
      { BuilderFactory.ID_PREFPAGE, PreferencePageBuilder.class },
      { BuilderFactory.ID_PROJPAGE, Class.forName("oracle.jdevimpl.extensiondt.builder.ProjectPageBuilder") } };
    // assertSame on Class objects, so a subclass of the expected builder would fail; the id is the
    // failure message.
    for (Object[] id : ids)
      assertSame(id[1], f.getBuilder((String) id[0]).getClass(), (String) id[0]);
    // Two requests for the same id give two different builder objects.
    assertTrue(f.getBuilder(BuilderFactory.ID_ADDIN) != f.getBuilder(BuilderFactory.ID_ADDIN));
    assertThrows(BuilderNotFoundException.class, () -> f.getBuilder("edt.noSuchBuilder"));

    assertEquals(ExtensionDesignTime.class.getName(),
                 ExtensionDesignTime.get().getService(Logger.class).getName());

    File manifest = dir.resolve("extension.xml").toFile();
    // Only the root element with its namespace and an id is written; nothing else in the file is
    // needed to get the node type.
    Files.writeString(manifest.toPath(),
      "<extension xmlns=\"http://jcp.org/jsr/198/extension-manifest\" id=\"a.b\"/>");
    assertSame(ExtensionManifestNode.class,
               NodeFactory.findOrCreate(URLFactory.newFileURL(manifest)).getClass());
  }
}
