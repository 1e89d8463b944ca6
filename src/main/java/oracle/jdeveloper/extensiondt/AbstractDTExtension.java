/*
 * Reads an extension manifest held as a DOM document and answers questions about it, such as its
 * id, version, name, imports, classpath entries and product-hook data, each found by an XPath
 * query over getDocument. Subclasses supply the document, the manifest URL and the extension jar
 * URL, and may make acquireReadLock and releaseReadLock guard the document; here they do nothing.
 * Text that can carry macros goes through expandMacros, which replaces the install-home macro with
 * the extension id and, when allowed, other macros with values from the extension's resource
 * bundle. getExtensionClasspath joins this extension's jar and classpath entries with those of
 * each import found through the Platform, reading each import under its own read lock.
 */
package oracle.jdeveloper.extensiondt;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.ide.extension.spi.MacroExpander;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdevimpl.extensiondt.ExtensionLibraryProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for representations of extensions.
 */
public abstract class AbstractDTExtension
{

    /**
     * Macro id that expandMacros replaces with this extension's id rather than with a
     * resource-bundle value.
     */
    private static final String MACRO_INSTALL_HOME = "ide.extension.install.home";
    
    /**
     * Used to find imported extensions by id and to supply the class loader for resource bundles
     * and icon resources.
     */
    private final Platform _platform;

    protected AbstractDTExtension(Platform platform) {
        _platform = platform;
    }

    /**
     * Two distinct instances are equal only when both ids are non-null and equal. Both read locks
     * are held while the ids are read, and the finally block releases them on every return path.
     * An extension whose id is null equals only itself.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (! (o instanceof AbstractDTExtension)) {
            return false;
        }
        try {
            acquireReadLock();
            ((AbstractDTExtension)o).acquireReadLock();
            String thisId = getID();
            String thatId = ((AbstractDTExtension)o).getID();

            if (thisId == null || thatId == null) {
                return false;
            }
            return thisId.equals(thatId);
        } finally {
            releaseReadLock();
            ((AbstractDTExtension)o).releaseReadLock();
        }
    }

    /**
     * Kept consistent with equals: equal ids give equal hashes (the id hash plus a fixed offset),
     * while a null id falls back to identity hashing, matching equals treating such an instance as
     * equal only to itself.
     */
    public final int hashCode() {
        try {
            acquireReadLock();
            String id = getID();

            if (id == null) {
                return super.hashCode();
            }
            return 1234 + id.hashCode();
        } finally {
            releaseReadLock();
        }
    }
    
    public String getID() {
        return getNodeText("ext:extension/@id");
    }
    
    public String getVersion() {
        return getNodeText("ext:extension/@version");
    }

    /**
     * The name element may carry an rskey attribute, which getNodeText turns into a macro for
     * expandMacros to look up in the resource bundle; for example an element with rskey EXT_NAME
     * becomes ${EXT_NAME} and then the bundle's value for EXT_NAME.
     */
    public String getName() {
        return expandMacros(getNodeText("ext:extension/ext:name", true),
                            true);
    }

    /** Returns the bundle name */
    public String getResourceBundleClassName() {
        return getNodeText("ext:extension/@rsbundle-class");
    }

    /**
     * Each classpath element's text goes through resolvePath, so an entry may be an absolute
     * existing file, a path inside the extension jar or a path relative to the jar's directory.
     * The list is read-only and empty when no entries are declared.
     */
    public List<URL> getClasspathEntries() {
        List<URL> entryURLs = new ArrayList<URL>();
        NodeList nodes = XPathUtil.selectNodes(getDocument(), "ext:extension/ext:classpaths/ext:classpath");
        for (int i = 0; i < nodes.getLength(); i++) {
            String path = nodes.item(i).getTextContent();
            entryURLs.add(resolvePath(path));
        }
        return Collections.unmodifiableList(entryURLs);
    }
    /**
     * Import texts are trimmed and blank ones skipped, so the list holds only non-empty extension
     * ids in document order; duplicates are kept.
     */
    public List<String> getImports() {
        List<String> ids = new ArrayList<String>();

        NodeList nodes = XPathUtil.selectNodes(getDocument(), "ext:extension/ext:dependencies/ext:import");
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String text = node.getTextContent();

            if (text == null || (text = text.trim()).length() <= 0) {
                continue;
            }
            ids.add(text);
        }
        return Collections.unmodifiableList(ids);
    }
    String getProductName() {
        return expandMacros(getNodeText("ext:extension/ext:hooks/ide:product-hook/@name", true),
                            true);
    }
    /**
     * The icon attribute is macro-expanded and then looked up as a class-loader resource; null
     * comes back when the attribute is absent or the resource is not found.
     */
    URL getProductIconURL() {
        String urlText = expandMacros (getNodeText("ext:extension/ext:hooks/ide:product-hook/@icon", true),
                                       true);
        return lookupClasspathResource(urlText);
    }

    public abstract URL getManifestURL();

    public abstract URL getExtensionJarURL();

    /**
     * Collects the schema-location attribute of every declared hook handler, in document order,
     * into a read-only collection.
     */
    Collection<String> getHookHandlerSchemas() {
        Collection<String> schemas = new ArrayList<String>();

        NodeList schemaAttributes = XPathUtil.selectNodes(getDocument(), "ext:extension/ext:hooks/ext:hook-handler-hook/ext:hook-handler/@schema-location");
        for (int i = 0; i < schemaAttributes.getLength(); i++) {
            schemas.add(schemaAttributes.item(i).getNodeValue());
        }
        return Collections.unmodifiableCollection(schemas);
    }

    public URLPath getExtensionClasspath() {
        final URLPath path = new URLPath();

        // This extension's own jar and entries go in first, so they precede those of any import in
        // the resulting path.
        addExtensionToPath(this, path);

        for (String importId : getImports()) {
            // Get the Extension for the id.
            final AbstractDTExtension importedExtension =
                _platform.findExtension(importId);

            // Imports the platform cannot find are skipped, so one unknown id does not stop the
            // rest of the path from being built.
            if (importedExtension == null) {
                continue;
            }
            // Visit imports and add:
            // -extension.jar
            // -classpath entries
            importedExtension.read(new Runnable() {
                    public void run() {
                        addExtensionToPath(importedExtension, path);
                    }
                });
        }
        return path;

    }

    /**
     * Adds the jar URL and then each classpath entry after passing them through mungeUrl. The
     * contains checks keep a URL shared by several extensions from appearing twice, so its first
     * occurrence decides its position.
     */
    private void addExtensionToPath(AbstractDTExtension extension,
                                    URLPath path) {
        URL extensionUrl = ExtensionLibraryProvider.mungeUrl(extension.getExtensionJarURL());
        if (! path.contains(extensionUrl)) {
            path.add(extensionUrl);
        }
        for (URL u : extension.getClasspathEntries()) {
            u = ExtensionLibraryProvider.mungeUrl(u);
            if (! path.contains(u)) {
                path.add(u);
            }
        }
    }

    public ClassLoader getClassLoader() {
        return _platform.getClassLoader();
    }


    public final String expandMacros(String text) {
        return expandMacros(text, true);
    }
    /**
     * lookupResources decides whether other macros are resolved from the resource bundle; with
     * false, only the install-home macro has a value and every other macro id gets null. A missing
     * bundle key also yields null instead of an exception.
     */
    private String expandMacros (final String text, final boolean lookupResources) {
        return new MacroExpander() {
                public String getMacroValue (String id) {
                    if (MACRO_INSTALL_HOME.equals(id)) {
                        return AbstractDTExtension.this.getID();
                    }
                    else if (lookupResources) {
                        try {
                            return lookupResourceKey(id, Locale.getDefault());
                        }
                        catch (MissingResourceException mre) {
                            return null;
                        }
                    }
                    else {
                        return null;
                    }
                }
            }.substituteMacros(text);
    }
    
    /**
     * Returns null when no bundle class name is declared; otherwise the bundle is loaded with the
     * platform class loader, and a MissingResourceException from getBundle or getString reaches
     * the caller, where expandMacros catches it.
     */
    protected String lookupResourceKey(String key, Locale locale) {
        String className = getResourceBundleClassName();
        if (className == null) {
            return null;
        }
        ResourceBundle bundle = ResourceBundle.getBundle(className,
                                                         locale,
                                                         getClassLoader());
        if (bundle == null) {
            return null;
        }
        return bundle.getString(key);
    }

    /**
     * The path is expanded without resource lookups and then chosen by shape: an absolute path to
     * an existing file becomes a file URL; a path of two or more characters starting with '/'
     * names an entry inside the extension jar, so '/lib/a.jar' becomes entry 'lib/a.jar'; anything
     * else resolves against the directory holding the extension jar.
     */
    protected URL resolvePath(String path) {
        path = path.trim();
        path = expandMacros(path, false);

        File f = new File(path);
        if (f.isAbsolute() && f.exists()) {
            return URLFactory.newFileURL(f);
        }

        if (path.length() >= 2 && path.charAt(0) == '/') {
            return URLFactory.newJarURL(getExtensionJarURL(),
                                        path.substring(1));
        }
        URL extensionDir = URLFileSystem.getParent(getExtensionJarURL());
        return URLFactory.newURL(extensionDir, path);
    }
    /**
     * Strips an optional 'res:' prefix and then one leading '/', because ClassLoader.getResource
     * takes names without a leading slash; for example 'res:/img/x.png' becomes 'img/x.png'. A
     * bare 'res:' or '/' is passed on unchanged.
     */
    private final URL lookupClasspathResource(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("res:") && path.length() > "res:".length()) {
            path = path.substring("res:".length());
        }
        if (path.startsWith("/") && path.length() > 1) {
            path = path.substring("/".length());
        }
        return getClassLoader().getResource(path);
    }
    
    
    public abstract Document getDocument();

    protected final String getNodeText(String xpathExpression) {
        return getNodeText(xpathExpression, false);
    }
    protected final String getNodeText(String xpathExpression,
                                       boolean expandRskey) {
        Node node = XPathUtil.selectSingleNode(getDocument(), xpathExpression);

        return getNodeText(node, expandRskey);
    }

    /**
     * With expandRskey set, an element carrying a non-blank rskey attribute yields the macro text
     * ${rskey} in place of its content, for expandMacros to resolve later; otherwise the trimmed
     * text content is returned, or null for a missing node.
     */
    public String getNodeText(Node node,
                              boolean expandRskey) {
        if (node == null) {
            return null;
        }
        if (expandRskey && node.getNodeType() == Element.ELEMENT_NODE) {
            String rskey = ((Element)node).getAttribute("rskey");
            if (rskey != null && rskey.trim().length() > 0) {
                return "${" + rskey + "}";
            }
        }
        String text = node.getTextContent();
        if (text != null) {
            return text.trim();
        }
        return text;
    }

    /**
     * Valid only while a document can be obtained; a subclass returns null from getDocument when
     * its manifest cannot be read.
     */
    public boolean isValid() {
        return getDocument() != null;
    }

    public void acquireReadLock() {
        // Overridden in DTExtension.
    }

    public void releaseReadLock() {
        // Overridden in DTExtension.
    }

    /**
     * Runs the action between acquireReadLock and releaseReadLock, and releases the lock even if
     * the action throws.
     */
    public final void read(Runnable action) {
        try {
            acquireReadLock();
            action.run();
        } finally {
            releaseReadLock();
        }
    }
    
}
