/*
 * Tests how a platform on disk is read as installed extensions and queried. Each test builds its
 * own temporary platform with PlatformFixture and gets its Platform through a context. That
 * context's project targets a user definition "test" of the fixture, and getActiveDefinition is
 * expected to return that definition. The host is started once for the whole class in @BeforeAll.
 * The manifest reads, classpath resolution, settings-page and gallery queries, and the chained
 * resolver are checked only through their public results.
 */
package oracle.jdeveloper.extensiondt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import oracle.jdevimpl.extensiondt.query.SettingsUIQueryService;
import oracle.jdevimpl.extensiondt.query.SettingsUIQueryService.Page;
import oracle.jdevimpl.extensiondt.query.WizardQueryService;
import oracle.ide.Context;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 3, jobs 3 and 4: reading an installed extension's manifest, queries over a platform. */
class InstalledExtensionTest
{
    /**
     * PlatformFixture.host is cached and synchronized, so calling it here starts the host at most
     * once per JVM, however many test classes do the same.
     */
    @BeforeAll
    static void start()
    {
        PlatformFixture.host();
    }

    /**
     * Builds a user (not DT) definition booted by <product>/bin/<product>.boot and a new workspace
     * and project targeting it. Because the definition is not DT, context() also adds it to the
     * workspace.
     */
    private static Context context(PlatformFixture f, String product) throws Exception
    {
        return PlatformFixture.context(f.definition("test", product));
    }

    /**
     * Relies on the active definition of the context being the one its project targets, not the DT
     * default.
     */
    private static Platform platform(Context c)
    {
        return PlatformDefinitions.getActiveDefinition(c).getPlatform(c);
    }

    @Test
    void readsAnInstalledManifest() throws Exception
    {
        // Built without registration, so oracle.ide.jar has only its manifest and schema and no
        // compiled class.
        PlatformFixture f = PlatformFixture.standard(false);
        AbstractDTExtension jdev = platform(context(f, "jdev")).findExtension("oracle.jdeveloper");
        assertEquals("oracle.jdeveloper", jdev.getID());
        assertEquals("11.1.1.2", jdev.getVersion());
        // The manifest's name has only rskey EXT_NAME, so the name is read from
        // acme/jdev/Res.properties inside the same jar.
        assertEquals("JDeveloper Studio", jdev.getName(), "rskey through rsbundle-class");
        // The manifest imports "oracle.ide" and " ", and the whitespace-only import is expected to
        // drop out rather than become an empty id.
        assertEquals(Collections.singletonList("oracle.ide"), jdev.getImports(), "blank import skipped");
        // lib/extra.jar is resolved against the directory holding the extension jar, giving
        // jdev/extensions/lib/extra.jar.
        assertEquals(Collections.singletonList(f.url("jdev/extensions/lib/extra.jar")), jdev.getClasspathEntries());
        assertEquals(f.url("jdev/extensions/oracle.jdeveloper.jar"), jdev.getExtensionJarURL());
        assertEquals("jar:" + f.url("jdev/extensions/oracle.jdeveloper.jar") + "!/META-INF/extension.xml",
                     jdev.getManifestURL().toString());
        assertEquals("JDeveloper", jdev.getProductName());
        // The res: icon path is resolved inside the extension's own jar, so the URL is the jar
        // root plus acme/jdev/jdev.png.
        assertEquals(jar(f, "jdev/extensions/oracle.jdeveloper.jar") + "acme/jdev/jdev.png",
                     jdev.getProductIconURL().toString(), "res: icon on the platform's loader");
        assertEquals(Collections.singletonList("x-hook.xsd"), new java.util.ArrayList<String>(
                     platform(context(f, "jdev")).findExtension("oracle.ide").getHookHandlerSchemas()));
        // The full extension classpath is the extension's jar, then its classpath entries, then
        // each imported extension's jar, all in jar-root form.
        assertEquals(Arrays.asList(jar(f, "jdev/extensions/oracle.jdeveloper.jar"), jar(f, "jdev/extensions/lib/extra.jar"),
                                   jar(f, "ide/extensions/oracle.ide.jar")),
                     Arrays.asList(jdev.getExtensionClasspath().getEntries()));
    }

    /**
     * Root jar URL (empty entry path) of a fixture file, the form in which classpath entries and
     * icons are compared.
     */
    private static URL jar(PlatformFixture f, String path)
    {
        return oracle.ide.net.URLFactory.newJarURL(f.url(path), "");
    }

    @Test
    void classpathEntriesFollowTheResolveRules() throws Exception
    {
        // The boot file names product a but no search path, yet extension a under ide/extensions
        // is still found below.
        PlatformFixture f = PlatformFixture.create("ide.product=a\n");
        String absolute = new File(f.root, "p/bin/p.boot").getPath();
        // Six entries cover the resolve rules: surrounding spaces trimmed, a leading slash that is
        // not an existing file taken inside the jar, an existing absolute path kept as a file, the
        // install-home property and a parent-relative path.
        f.jar("ide/extensions/a.jar", "META-INF/extension.xml", PlatformFixture.manifest("a", "1", "",
            "<name>A</name><classpaths><classpath> lib/x.jar </classpath><classpath>/inner/y.jar</classpath>"
            + "<classpath>" + absolute + "</classpath><classpath>/gone/z.jar</classpath>"
            + "<classpath>${ide.extension.install.home}.jar</classpath><classpath>../up.jar</classpath></classpaths>"
            + "<dependencies><import>b</import><import>missing</import></dependencies>"));
        // b's manifest sits under lowercase meta-inf, and its manifest URL keeps that exact
        // casing.
        f.jar("ide/extensions/b.jar", "meta-inf/extension.xml", PlatformFixture.manifest("b", "1", "",
            "<dependencies><import>c</import></dependencies>"));
        f.jar("ide/extensions/c.jar", "META-INF/extension.xml", PlatformFixture.manifest("c", "1", "", ""));
        Platform p = platform(context(f, "p"));
        AbstractDTExtension a = p.findExtension("a");
        // The install-home entry expands to the jar's path without .jar, so
        // "${ide.extension.install.home}.jar" becomes ide/extensions/a.jar.
        URL dir = f.url("ide/extensions/");
        // Expected mapping in order: " lib/x.jar " to ide/extensions/lib/x.jar; /inner/y.jar and
        // /gone/z.jar to entries inside a.jar; the existing boot file as a file URL; install-home
        // to a.jar; ../up.jar to ide/up.jar.
        assertEquals(Arrays.asList(f.url("ide/extensions/lib/x.jar"),
                                   new URL("jar:" + f.url("ide/extensions/a.jar") + "!/inner/y.jar"),
                                   f.url("p/bin/p.boot"),
                                   new URL("jar:" + f.url("ide/extensions/a.jar") + "!/gone/z.jar"),
                                   new URL(dir, "a.jar"), f.url("ide/up.jar")),
                     a.getClasspathEntries());
        assertEquals("jar:" + f.url("ide/extensions/b.jar") + "!/meta-inf/extension.xml",
                     p.findExtension("b").getManifestURL().toString());
        // a's jar and five entries (the install-home one is a's jar again), then b's jar only: direct
        // imports only (not b's import c), and the unknown id is skipped.
        assertEquals(7, a.getExtensionClasspath().getEntries().length);
        // c is reached only through b's own import, so it stays off a's extension classpath.
        assertFalse(a.getExtensionClasspath().contains(jar(f, "ide/extensions/c.jar")));
        // A manifest with no name element gives an empty name rather than null.
        assertEquals("", p.findExtension("c").getName());
    }

    @Test
    void queriesOverThePlatform() throws Exception
    {
        PlatformFixture f = PlatformFixture.standard(false);
        // Adds two pages: run under /preferencesExtra, whose label itself holds a colon, and top
        // with no parent and an empty label.
        f.jar("jdev/extensions/more.jar", "META-INF/extension.xml", PlatformFixture.manifest("more", "1", "",
            "<hooks><ide:settings-ui-hook><ide:page id='run' parent-idref='/preferencesExtra'><ide:label>Run: Fast"
            + "</ide:label></ide:page><ide:page id='top'><ide:label></ide:label></ide:page></ide:settings-ui-hook></hooks>"));
        Context c = context(f, "jdev");
        SettingsUIQueryService settings = new SettingsUIQueryService(c);
        // Each page is keyed as parent-idref plus "/" plus id, for example /Project/projPage, and
        // a page with no parent gets /top. The label comes through rskey where needed.
        assertEquals(set("/preferences/jdevPage:JDev Page", "/Project/projPage:Project Page",
                         "/preferences/idePage:IDE Page", "/preferencesExtra/run:Run: Fast", "/top:"),
                     new HashSet<String>(settings.pages()));
        // The preferences set adds a root "/preferences:" with an empty label and takes pages by
        // string prefix, so /preferencesExtra/run is in and /top and /Project are out.
        assertEquals(set("/preferences:", "/preferences/jdevPage:JDev Page", "/preferences/idePage:IDE Page",
                         "/preferencesExtra/run:Run: Fast"), pages(settings.preferencesPages()));
        assertEquals(set("/Project:", "/Project/projPage:Project Page"), pages(settings.projectPages()));

        WizardQueryService wizards = new WizardQueryService(c);
        assertEquals(set("General", "Database"), new HashSet<String>(wizards.getCategories()));
        // The folder "${FOLDER}" is expanded through the bundle to Client Tier. Comparing as sets
        // leaves order and duplicates unchecked.
        assertEquals(set("Client Tier", "Business Tier"), new HashSet<String>(wizards.getFolders()), "${FOLDER} expanded");
    }

    private static HashSet<String> set(String... s)
    {
        return new HashSet<String>(Arrays.asList(s));
    }

    /**
     * Flattens each page to "path:label", for example "/top:" for the unlabelled top page.
     */
    private static HashSet<String> pages(Collection<Page> pages)
    {
        HashSet<String> s = new HashSet<String>();
        for (Page p : pages)
            s.add(p.path() + ":" + p.label());
        return s;
    }

    @Test
    void chainedResolverAsksInOrder() throws Exception
    {
        // Two separate but identical fixtures, each holding oracle.jdeveloper and oracle.ide.
        Platform one = platform(context(PlatformFixture.standard(false), "jdev"));
        Platform two = platform(context(PlatformFixture.standard(false), "jdev"));
        ChainedExtensionResolver chain = new ChainedExtensionResolver();
        // An empty chain answers null rather than failing.
        assertNull(chain.findExtension("oracle.ide"));
        chain.addExtensionResolver(one);
        chain.addExtensionResolver(two);
        // Resolvers are asked in the order they were added, so the first match, the instance from
        // one, wins.
        assertSame(one.findExtension("oracle.ide"), chain.findExtension("oracle.ide"));
        // getExtensions concatenates every resolver's list: 2 + 2 = 4, with the same ids appearing
        // twice.
        assertEquals(4, chain.getExtensions().size(), "duplicates kept");
        assertNull(chain.findExtension("nope"));
        assertThrows(NullPointerException.class, () -> chain.findExtension(null));
        assertThrows(NullPointerException.class, () -> chain.addExtensionResolver(null));
    }
}
