/*
 * Describes an extension known only by its jar, parsing the manifest inside the jar on demand. The
 * parsed document is held through a soft reference, so the garbage collector may reclaim it and
 * the next getDocument call parses it again. Each query result is computed once from the document
 * and kept in a field; a missing value is stored as an empty string, an empty list or a sentinel
 * URL so that it is not looked up again on every call. The read-lock methods are the base class's
 * no-ops, so getDocument's synchronization is what serializes parsing.
 */
package oracle.jdeveloper.extensiondt;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The IDE's descriptor of an Extension project that is part of an
 * application that has not been opened.
 */
public final class DTReadOnlyExtension
      extends AbstractDTExtension {

    DTReadOnlyExtension(Platform platform,
                        URL extensionJarURL) {
        super(platform);
        _extensionJarURL = extensionJarURL;
    }

    private final URL _extensionJarURL;

    /**
     * Null before the first successful parse; cleared by the garbage collector under memory
     * pressure.
     */
    private SoftReference<Document> _ref;
    /**
     * Each cache field below stays null until its getter first runs and holds a non-null value
     * afterwards.
     */
    private List<URL>        _classpathEntries;

    private Collection<String> _hookHandlerSchemas;

    private String _id;

    private List<String> _imports;

    private String _name;

    private URL _iconUrl;

    private String _productName;

    private String _resourceBundleClassName;

    private String _version;
    
    /**
     * Manifest entry name tried first; the lowercase form is tried when this entry is not in the
     * jar.
     */
    static final String EXTENSION_XML_META_INF = "META-INF/extension.xml";
    static final String EXTENSION_XML_META_INF_LOWER =
        "meta-inf/extension.xml";
    
    /**
     * If neither entry exists, the lowercase URL is still returned, and opening it fails later in
     * getDocument, which logs the error.
     */
    public URL getManifestURL() {
        URL entry = URLFactory.newJarURL(_extensionJarURL,
                                         EXTENSION_XML_META_INF);
        if (! URLFileSystem.exists(entry)) {
            entry = URLFactory.newJarURL(_extensionJarURL,
                                         EXTENSION_XML_META_INF_LOWER);
        }
        return entry;
    }

    public URL getExtensionJarURL() {
        return _extensionJarURL;
    }

    /**
     * Returns the cached document while it is still reachable, otherwise parses the manifest. I/O
     * and parse failures are logged and give null without caching, so each later call tries again;
     * a parser configuration failure throws IllegalStateException instead.
     */
    public synchronized Document getDocument() {
        Document doc = _ref == null ? null : _ref.get();
        if (doc == null) {
            // Parse the manifest.
            DocumentBuilderFactory dbf =
                DocumentBuilderFactory.newInstance();
            // Do not resolve external entities or DTDs from the manifest.
            dbf.setExpandEntityReferences(false);
            // A parser that does not support a feature throws ParserConfigurationException, which
            // is ignored so the manifest is still parsed.
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
                // Feature not supported by this parser.
            }
            BufferedInputStream is = null;
            try {
                is = new BufferedInputStream(URLFileSystem.
                                             openInputStream(getManifestURL()));
                DocumentBuilder db = dbf.newDocumentBuilder();
                doc = db.parse(is);

                // Only a successful parse is cached.
                _ref = new SoftReference<Document>(doc);
            } catch (ParserConfigurationException e) {
                throw new IllegalStateException(e);
            } catch (IOException ioe) {
                Logger logger =
                    ExtensionDesignTime.get().getService(Logger.class);
                logger.log(Level.SEVERE,
                           "Unable to parse extension manifest " +
                           getManifestURL(),
                           ioe);
            } catch (SAXException se) {
                Logger logger =
                    ExtensionDesignTime.get().getService(Logger.class);
                logger.log(Level.SEVERE,
                           "Unable to parse extension manifest " +
                           getManifestURL() +
                           ": " +
                           se.getMessage());
            } finally {
                // The stream is closed whether parsing succeeded or failed, and an error while
                // closing is ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioe) {
                        // Ignore
                    }
                }
            }
        }
        return doc;
    }
    
    public List<URL> getClasspathEntries() {
        if (_classpathEntries == null) {
            _classpathEntries = super.getClasspathEntries();
            if (_classpathEntries == null) {
                _classpathEntries = Collections.emptyList();
            }
        }
        return _classpathEntries;
    }

    Collection<String> getHookHandlerSchemas() {
        if (_hookHandlerSchemas == null) {
            _hookHandlerSchemas = super.getHookHandlerSchemas();
            if (_hookHandlerSchemas == null) {
                _hookHandlerSchemas = Collections.emptyList();
            }
        }
        return _hookHandlerSchemas;
    }

    /**
     * A missing id is cached as the empty string, so this never returns null; equals then treats
     * two read-only extensions without ids as equal, and both hash to the fixed offset plus the
     * empty string's hash.
     */
    public String getID() {
        if (_id == null) {
            _id = super.getID();
            if (_id == null) {
                _id = "";
            }
        }
        return _id;
    }
    
    /**
     * Caches the base class's trimmed, non-blank ids; getExtensionClasspath reads this list on
     * every call.
     */
    public List<String> getImports() {
        if (_imports == null) {
            _imports = super.getImports();

            if (_imports == null) {
                _imports = Collections.emptyList();
            }
        }
        return _imports;
    }

    /**
     * The name is macro-expanded before it is cached, so bundle values are looked up in the
     * default locale in effect at the first call, and a later locale change does not alter it.
     */
    public String getName() {
        if (_name == null) {
            _name = super.getName();
            if (_name == null) {
                _name = "";
            }
        }
        return _name;
    }
    
    /**
     * Sentinel stored when no icon is found, compared by identity so a missing icon is remembered
     * without being handed to callers.
     */
    private static final URL NULL_URL = URLFactory.newFileURL("/blah");

    URL getProductIconURL() {
        if (_iconUrl == null) {
            _iconUrl = super.getProductIconURL();
            if (_iconUrl == null) {
                _iconUrl = NULL_URL;
            }
        }
        // Callers receive null, not the sentinel, when no icon exists.
        return _iconUrl == NULL_URL ? null : _iconUrl;
    }
    
    String getProductName() {
        if (_productName == null) {
            _productName = super.getProductName();
            if (_productName == null) {
                _productName = "";
            }
        }
        return _productName;
    }

    public String getResourceBundleClassName() {
        if (_resourceBundleClassName == null) {
            _resourceBundleClassName = super.getResourceBundleClassName();
            if (_resourceBundleClassName == null) {
                _resourceBundleClassName = "";
            }
        }
        return _resourceBundleClassName;
    }

    public String getVersion() {
        if (_version == null) {
            _version = super.getVersion();
            if (_version == null) {
                _version = "";
            }
        }
        return _version;
    }
}
