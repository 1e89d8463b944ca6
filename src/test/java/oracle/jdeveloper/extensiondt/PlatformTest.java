/*
 * Tests platform definitions kept on a workspace, the checks that make a platform invalid, and
 * what a valid platform reports. The DT definition dt_jdev is expected to point at the host
 * fixture, which @BeforeAll starts once and whose root becomes ide.oracle.home when that property
 * was unset. Other tests build their own temporary platforms and reach each one through a user
 * definition "test" whose project targets it. Reasons, names, icons, deployment directories and
 * the version checks in Compatibility are compared as the Platform reports them.
 */
package oracle.jdeveloper.extensiondt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 3, jobs 1 and 2: platform definitions on a workspace, checking a platform and its content. */
class PlatformTest
{
    /**
     * Shared host fixture; tests compare the DT definition's boot file with URLs under its root.
     */
    private static PlatformFixture host;

    @BeforeAll
    static void start()
    {
        host = PlatformFixture.host();
    }

    /** The platform of a user definition "test" of the fixture, booted by product. */
    private static Platform platform(PlatformFixture f, String product) throws Exception
    {
        // A user definition of the fixture; context() makes a project that targets it before the
        // platform is resolved.
        PlatformDefinition def = f.definition("test", product);
        return def.getPlatform(PlatformFixture.context(def));
    }

    @Test
    void definitionsOnAWorkspaceSurviveReopen() throws Exception
    {
        // A fresh temporary directory, so the reopened workspace holds only what this test saves.
        URL url = URLFactory.newFileURL(new File(java.nio.file.Files.createTempDirectory("ws").toFile(), "w.jws"));
        Workspace ws = NodeFactory.findOrCreate(Workspace.class, url);
        PlatformDefinitions defs = PlatformDefinitions.getInstance(ws);
        // dt_jdev is present without being added, and it is both the DT definition and the
        // default.
        PlatformDefinition dt = defs.getDefinition("dt_jdev");
        assertTrue(dt.isDTPlatform() && dt.isDefault());
        assertEquals(host.url("jdev/bin/jdev.boot"), dt.getProductBootFile());
        // A bare Context with no workspace still resolves to the DT definition.
        assertEquals(dt, PlatformDefinitions.getActiveDefinition(new Context()));

        // After adding, the count is 2: the built-in DT definition plus mine.
        PlatformDefinition mine = defs.createDefinition("mine", host.url(""), host.url("jdev/bin/jdev.boot"));
        defs.addDefinition(mine);
        assertEquals(2, defs.getDefinitions().size());
        ws.save();
        // Dropping the cached node makes the findOrCreate below read the saved file instead of
        // returning the same object.
        NodeFactory.uncache(url);

        PlatformDefinitions reopened = PlatformDefinitions.getInstance(NodeFactory.findOrCreate(Workspace.class, url));
        PlatformDefinition back = reopened.getDefinition("mine");
        // The reloaded definition is a user one, and its root and boot file survive the round
        // trip.
        assertFalse(back.isDTPlatform());
        assertEquals(host.url(""), back.getInstallationRoot());
        assertEquals(host.url("jdev/bin/jdev.boot"), back.getProductBootFile());
        reopened.removeDefinition(back);
        assertNull(reopened.getDefinition("mine"));
        // Removing mine leaves only the DT definition.
        assertEquals(1, reopened.getDefinitions().size());
    }

    @Test
    void definitionErrorCases()
    {
        // A new, unsaved Workspace is enough for these argument checks.
        PlatformDefinitions defs = PlatformDefinitions.getInstance(new Workspace());
        PlatformDefinition dt = defs.getDefinition("dt_jdev");
        assertThrows(NullPointerException.class, () -> defs.getDefinition(null));
        assertThrows(NullPointerException.class, () -> defs.addDefinition(null));
        assertThrows(NullPointerException.class, () -> defs.removeDefinition(null));
        // The DT definition cannot be added or removed by hand, and both attempts raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> defs.addDefinition(dt));
        assertThrows(IllegalArgumentException.class, () -> defs.removeDefinition(dt));
        assertThrows(NullPointerException.class, () -> new PlatformDefinition(null, host.url(""), host.url("x")));
        assertThrows(NullPointerException.class, () -> new Platform(null));
        // A directory that does not exist yields an empty result rather than an exception.
        assertTrue(PlatformDefinitions.findBootFiles(host.url("missing/")).isEmpty());
    }

    @Test
    void platformListsWhatItHolds() throws Exception
    {
        // With registration, oracle.ide.jar also carries the compiled RegisteredByExtension class
        // used below.
        PlatformFixture f = PlatformFixture.standard(true);
        Platform p = platform(f, "jdev");
        // The joined reasons serve as the failure message.
        assertTrue(p.isValidPlatform(), p.getInvalidReasonsAsString());
        // The search path "jdev/extensions;missing:jdev/extensions" gives jdev/extensions once,
        // drops the missing directory, and adds ide/extensions at the end.
        assertEquals(Arrays.asList(f.url("jdev/extensions/"), f.url("ide/extensions/")),
                     p.getDeploymentDirectories());
        assertEquals(f.url("jdev/extensions/"), p.getDefaultDeploymentDirectory());
        // Only the two jars with manifests count; plain.jar, readme.txt and lib/extra.jar do not.
        assertEquals(2, p.getExtensions().size());
        assertEquals("oracle.jdeveloper", p.getProductId());
        assertEquals("JDeveloper 11.1.1.2", p.getName());
        // The 2x2 PNG from the fixture gives an icon width of 2.
        assertEquals(2, ((ImageIcon)p.getIcon()).getIconWidth());
        assertEquals("IDE", p.findExtension("oracle.ide").getName());
        assertNull(p.findExtension("nope"));
        assertEquals(f.url("ide/lib/javax-ide.jar"), p.getBootClasspath().iterator().next());
        // The platform's class loader takes the class from the extension jar, as its code source
        // shows.
        assertEquals(f.url("ide/extensions/oracle.ide.jar").toString(),
                     p.getClassLoader().loadClass("oracle.ide.extension.RegisteredByExtension")
                      .getProtectionDomain().getCodeSource().getLocation().toString());

        PlatformCapabilities caps = p.getDefinition().capabilities(PlatformFixture.context(p.getDefinition()));
        assertTrue(caps.has(Capability.HOT_DEPLOY));
        assertTrue(caps.has(Capability.REGISTRATION_ANNOTATION));
        // edt.properties has extensionProcessorPlugins=yes, which does not enable the flag, while
        // hotDeploy=true does.
        assertFalse(caps.has(Capability.PROCESSOR_PLUGINS), "only true enables a flag");
        assertThrows(NullPointerException.class, () -> caps.has(null));
        assertFalse(Compatibility.hasBug6040767(p), "oracle.ide 11.1.1.0.12.00.00 is not older");
    }

    @Test
    void searchPathOrderAndDuplicates() throws Exception
    {
        // Both ';' and ':' separate entries here. Expected: b, ide/extensions, a. The missing
        // directory is dropped, the second b is dropped, and ide/extensions keeps its listed
        // place.
        PlatformFixture f = PlatformFixture.create("ide.product=x\nide.extension.search.path=b;ide/extensions:a;missing:b\n");
        // The directories are made because missing ones are left out of the deployment
        // directories.
        new File(f.root, "a").mkdir();
        new File(f.root, "b").mkdir();
        new File(f.root, "ide/extensions").mkdirs();
        Platform p = platform(f, "p");
        assertEquals(Arrays.asList(f.url("b/"), f.url("ide/extensions/"), f.url("a/")), p.getDeploymentDirectories());
        assertTrue(p.getExtensions().isEmpty());
        // No extension has the product id x, so the name is null.
        assertNull(p.getName());
    }

    @Test
    void brokenPlatformsGiveReasons() throws Exception
    {
        // A product value of only spaces counts as not specified.
        PlatformFixture noProduct = PlatformFixture.create("ide.product= \n");
        assertReason(platform(noProduct, "p"), "does not specify the ide.product");
        Platform noBoot = new PlatformDefinition("nb", noProduct.url(""), noProduct.url("q/bin/q.boot")).getPlatform(new Context());
        assertReason(noBoot, "q.boot doesn't exist");
        // The installation root does not exist, so there is no default deployment directory and no
        // extension.
        Platform noDir = new PlatformDefinition("nd", noProduct.url("gone/"), noProduct.url("gone/p/bin/p.boot")).getPlatform(new Context());
        assertReason(noDir, "gone");
        assertNull(noDir.getDefaultDeploymentDirectory());
        assertTrue(noDir.getExtensions().isEmpty());
        assertTrue(Compatibility.hasBug5668987(noDir), "no oracle.ide extension");
    }

    /**
     * Each broken platform must give exactly one reason, and that reason must contain the expected
     * text.
     */
    private static void assertReason(Platform p, String part)
    {
        assertFalse(p.isValidPlatform());
        List<String> reasons = p.getInvalidReasons();
        assertEquals(1, reasons.size());
        assertTrue(reasons.get(0).contains(part), reasons.get(0));
    }

    @Test
    void versionChecksAndProductIcons() throws Exception
    {
        // Each case pairs an oracle.ide version with the expected hasBug6040767 result.
        for (String[] c : new String[][] { { "11.1.1.0.11", "true" }, { "2.0.5A", "true" }, { "12.1", "false" } })
        {
            // The product is oracle.ide itself; its product-hook names 'Ide' and takes a res: icon
            // from the same jar.
            PlatformFixture f = PlatformFixture.create("ide.product=oracle.ide\n").jar("ide/extensions/i.jar",
                "META-INF/extension.xml", PlatformFixture.manifest("oracle.ide", c[0], "", "<hooks>"
                    + "<ide:product-hook name='Ide' icon='res:/icons/i.png'/></hooks>"),
                "icons/i.png", PlatformFixture.png());
            Platform p = platform(f, "p");
            assertEquals(Boolean.parseBoolean(c[1]), Compatibility.hasBug6040767(p), c[0]);
            // For example, "Ide 2.0.5A".
            assertEquals("Ide " + c[0], p.getName());
            assertEquals(2, p.getIcon().getIconWidth(), "res: icon from the extension's jar");
        }
        // The product-hook here has no icon attribute.
        PlatformFixture f = PlatformFixture.create("ide.product=a\n").jar("ide/extensions/a.jar",
            "META-INF/extension.xml", PlatformFixture.manifest("a", "1", "", "<hooks><ide:product-hook name='A'/></hooks>"));
        Platform p = platform(f, "p");
        assertEquals("A 1", p.getName());
        // The icons are compared by description to show the fallback is the error.png icon.
        assertEquals(((ImageIcon)oracle.javatools.icons.OracleIcons.getIcon("error.png")).getDescription(),
                     ((ImageIcon)p.getIcon()).getDescription(), "no icon: the error icon");
    }
}
