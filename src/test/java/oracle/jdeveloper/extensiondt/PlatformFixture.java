package oracle.jdeveloper.extensiondt;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;
import javax.tools.ToolProvider;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

/**
 * Builds a platform directory (an IDE installation on disk) for tests: boot file, conf file,
 * extension jars with manifests, ide/lib/javax-ide.jar with the manifest schema and
 * ide/bin/edt.properties.
 */
public final class PlatformFixture
{
    public static final String NS = "http://jcp.org/jsr/198/extension-manifest";

    private static PlatformFixture _host;

    public final File root;

    public PlatformFixture(File root)
    {
        this.root = root;
    }

    /**
     * The standard platform in a new temporary directory, product "jdev" (DT id dt_jdev):
     * <ul>
     * <li>jdev/bin/jdev.boot: product oracle.jdeveloper, search path
     * "jdev/extensions;missing:jdev/extensions"; jdev/bin/jdev.conf.</li>
     * <li>jdev/extensions/oracle.jdeveloper.jar ("JDeveloper Studio" through rskey and bundle
     * acme.jdev.Res; version 11.1.1.2; imports oracle.ide; classpath lib/extra.jar; product-hook
     * "${PRODUCT}" = JDeveloper with icon res:/acme/jdev/jdev.png; pages /preferences/jdevPage
     * "JDev Page" and /Project/projPage "Project Page"; gallery item category General, folder
     * "${FOLDER}" = Client Tier), jdev/extensions/lib/extra.jar, jdev/extensions/plain.jar (no
     * manifest) and jdev/extensions/readme.txt.</li>
     * <li>ide/extensions/oracle.ide.jar (oracle.ide 11.1.1.0.12.00.00, name IDE, a hook-handler
     * with schema x-hook.xsd, page /preferences/idePage "IDE Page", gallery category General and
     * Database, folder Business Tier; with registration, the class
     * oracle.ide.extension.RegisteredByExtension).</li>
     * <li>ide/lib/javax-ide.jar with javax/ide/extension/extension.xsd; ide/bin/edt.properties
     * "hotDeploy=true", "extensionProcessorPlugins=yes".</li>
     * </ul>
     */
    public static PlatformFixture standard(boolean registration)
    {
        try
        {
            PlatformFixture f = new PlatformFixture(Files.createTempDirectory("platform").toFile());
            f.file("jdev/bin/jdev.boot", "ide.product=oracle.jdeveloper\n"
                   + "ide.extension.search.path=jdev/extensions;missing:jdev/extensions\n");
            f.file("jdev/bin/jdev.conf", "AddVMOption -Xmx256m\n");
            f.file("ide/bin/edt.properties", "hotDeploy=true\nextensionProcessorPlugins=yes\n");
            f.file("jdev/extensions/readme.txt", "not an extension");
            f.jar("jdev/extensions/plain.jar", "a.txt", "no manifest");
            f.jar("jdev/extensions/lib/extra.jar", "extra.txt", "extra");
            try (InputStream in = javax.ide.extension.ExtensionRegistry.class.getResourceAsStream("extension.xsd"))
            {
                f.jar("ide/lib/javax-ide.jar", "javax/ide/extension/extension.xsd", in.readAllBytes());
            }
            f.jar("jdev/extensions/oracle.jdeveloper.jar",
                  "META-INF/extension.xml", manifest("oracle.jdeveloper", "11.1.1.2",
                    "rsbundle-class='acme.jdev.Res'", "<name rskey='EXT_NAME'/>"
                    + "<dependencies><import>oracle.ide</import><import> </import></dependencies>"
                    + "<classpaths><classpath>lib/extra.jar</classpath></classpaths><hooks>"
                    + "<ide:product-hook name='${PRODUCT}' icon='res:/acme/jdev/jdev.png'/>"
                    + page("jdevPage", "/preferences", "<ide:label>JDev Page</ide:label>")
                    + page("projPage", "/Project", "<ide:label rskey='PROJ_LABEL'/>")
                    + gallery("General", "${FOLDER}") + "</hooks>"),
                  "acme/jdev/Res.properties",
                  "EXT_NAME=JDeveloper Studio\nPRODUCT=JDeveloper\nPROJ_LABEL=Project Page\nFOLDER=Client Tier\n",
                  "acme/jdev/jdev.png", png());
            Object[] ide = { "META-INF/extension.xml", manifest("oracle.ide", "11.1.1.0.12.00.00", "",
                    "<name>IDE</name><hooks><hook-handler-hook><hook-handler tag-name='x-hook' "
                    + "namespace='urn:x' handler-class='x.XHook' schema-location='x-hook.xsd'/>"
                    + "</hook-handler-hook>" + page("idePage", "/preferences", "<ide:label>IDE Page</ide:label>")
                    + gallery("General", "Business Tier") + gallery("Database", "Business Tier") + "</hooks>"),
                "META-INF/x-hook.xsd", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' "
                    + "targetNamespace='urn:x'><xs:element name='x-hook'/></xs:schema>" };
            if (registration)
            {
                ide = java.util.Arrays.copyOf(ide, 6);
                ide[4] = "oracle/ide/extension/RegisteredByExtension.class";
                ide[5] = compile("oracle.ide.extension.RegisteredByExtension",
                                 "package oracle.ide.extension; public @interface RegisteredByExtension {}");
            }
            f.jar("ide/extensions/oracle.ide.jar", ide);
            return f;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The standard platform (made once per JVM) as the host's platform directory (the
     * ide.oracle.home setting, unless already set), with the host started.
     */
    public static synchronized PlatformFixture host()
    {
        if (_host == null)
        {
            _host = standard(false);
            if (System.getProperty("ide.oracle.home") == null)
                System.setProperty("ide.oracle.home", _host.root.getPath());
            try
            {
                example.ExtensionExample.startHost();
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        }
        return _host;
    }

    /** An empty platform in a new temporary directory, booted by p/bin/p.boot with this text. */
    public static PlatformFixture create(String bootText) throws IOException
    {
        return new PlatformFixture(Files.createTempDirectory("platform").toFile()).file("p/bin/p.boot", bootText);
    }

    /**
     * A context on a new workspace w.jws and project p/p.jpr (in a new temporary directory), the
     * project targeting the definition, which is added to the workspace unless it is a DT one.
     */
    public static Context context(PlatformDefinition def) throws IOException
    {
        File dir = Files.createTempDirectory("ws").toFile();
        Workspace ws = NodeFactory.findOrCreateOrFail(Workspace.class, URLFactory.newFileURL(new File(dir, "w.jws")));
        Project p = NodeFactory.findOrCreateOrFail(Project.class, URLFactory.newFileURL(new File(dir, "p/p.jpr")));
        ws.add(p);
        if (!def.isDTPlatform())
            PlatformDefinitions.getInstance(ws).addDefinition(def);
        ExtensionProjectProperties.getInstance(p).setTargetPlatformId(def.getID());
        Context c = new Context();
        c.setWorkspace(ws);
        c.setProject(p);
        return c;
    }

    public static String manifest(String id, String version, String attributes, String body)
    {
        return "<?xml version='1.0'?><extension xmlns='" + NS + "' xmlns:ide='http://xmlns.oracle.com/ide/extension'"
            + " xmlns:jd='http://xmlns.oracle.com/jdeveloper/1013/extension' id='" + id + "' version='"
            + version + "' " + attributes + ">" + body + "</extension>";
    }

    private static String page(String id, String parent, String label)
    {
        return "<ide:settings-ui-hook><ide:page id='" + id + "' parent-idref='" + parent + "'>" + label
            + "</ide:page></ide:settings-ui-hook>";
    }

    private static String gallery(String category, String folder)
    {
        return "<jd:jdeveloper-hook><jd:gallery><jd:item><jd:name>a.Wizard</jd:name><jd:category>" + category
            + "</jd:category><jd:folder>" + folder + "</jd:folder></jd:item></jd:gallery></jd:jdeveloper-hook>";
    }

    /** Writes a text file under the root, making its directories. */
    public PlatformFixture file(String path, String text) throws IOException
    {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Writes a jar under the root from (entry name, String or byte[] content) pairs. */
    public PlatformFixture jar(String path, Object... entries) throws IOException
    {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f)))
        {
            for (int i = 0; i < entries.length; i += 2)
            {
                out.putNextEntry(new JarEntry((String) entries[i]));
                Object c = entries[i + 1];
                out.write(c instanceof String ? ((String) c).getBytes(StandardCharsets.UTF_8) : (byte[]) c);
            }
        }
        return this;
    }

    public URL url(String path)
    {
        return URLFactory.newURL(URLFactory.newDirURL(root.getPath()), path);
    }

    /** A user (not DT) definition of this platform, booted by &lt;product&gt;/bin/&lt;product&gt;.boot. */
    public PlatformDefinition definition(String id, String product)
    {
        return new PlatformDefinition(id, URLFactory.newDirURL(root.getPath()),
                                      url(product + "/bin/" + product + ".boot"));
    }

    /** A 2x2 PNG image. */
    public static byte[] png() throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static byte[] compile(String className, String source) throws IOException
    {
        Path dir = Files.createTempDirectory("cls");
        Path src = dir.resolve(className.substring(className.lastIndexOf('.') + 1) + ".java");
        Files.write(src, source.getBytes(StandardCharsets.UTF_8));
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), src.toString()) != 0)
            throw new IOException("Cannot compile " + className);
        return Files.readAllBytes(dir.resolve(className.replace('.', '/') + ".class"));
    }
}
