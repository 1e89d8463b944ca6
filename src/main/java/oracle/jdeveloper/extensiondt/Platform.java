/*
 * Describes a base IDE installation that extension development builds on, and works out what that
 * installation contains. populate reads the product boot file under the installation root to get
 * the product extension id and the extension search path, which becomes the list of deployment
 * directories. Any problem found there is recorded as an invalid reason instead of being thrown to
 * the caller. Extensions, the id map, the name, the icon and the boot classpath are each computed
 * on first use, under this object's monitor, from those deployment directories. getClassLoader
 * joins the boot classpath and every extension's classpath and jar into one class loader that is
 * held only softly. Most getters call ensurePopulated first, and reset clears just the populated
 * flag, so the next access repopulates while the other cached values stay in place.
 */
package oracle.jdeveloper.extensiondt;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilenameFilter;
import oracle.ide.net.URLPath;
import oracle.javatools.icons.OracleIcons;

import sun.net.www.protocol.jar.Handler;

/**
 * Represents a version of the IDE that may be used as the basis of a
 * development environment for extension plugin development.
 *
 * Extension development requires a base IDE installation - this represents
 * such. This is used to determine the set of extensions already installed with
 * a base IDE.
 */
public class Platform implements ExtensionResolver {
    private static final Logger LOG =
        Logger.getLogger(Platform.class.getName());

    /**
     * Boot-file key whose value lists directories relative to the installation root, separated by
     * ':' or ';'.
     */
    private static final String BOOT_SEARCH_PATH_PROPERTY =
        "ide.extension.search.path";
    /**
     * Boot-file key giving the product extension id; if it is missing or blank, the platform is
     * invalid.
     */
    private static final String BOOT_PRODUCT_PROPERTY = "ide.product";

    private final PlatformDefinition _definition;

    /**
     * Null until a populate run gets past all of its checks; it stays null for an invalid
     * platform.
     */
    private Collection<URL> _deploymentDirectories;

    private String _productExtensionId;
    /**
     * Set only while populate runs, so that a nested populate call fails fast instead of working
     * on half-built state.
     */
    private boolean _populating = false;
    /**
     * True only after a populate run that was not canceled; reset clears it.
     */
    private boolean _populated;

    private String _name;
    private Collection<AbstractDTExtension> _extensions;
    private Collection<URL> _bootClasspathEntries;
    /**
     * Built once from getExtensions; if two extensions share an id, the later one replaces the
     * earlier one.
     */
    private Map<String, AbstractDTExtension> _idToExtension;
    /**
     * Null before the first populate; a non-empty list means the platform cannot be used.
     */
    private List<String> _invalidReasons;
    private Icon _icon;
    private GrammarProvider _grammarProvider;

    /**
     * Soft, so the garbage collector may drop the loader under memory pressure; getClassLoader
     * then rebuilds it on the next call.
     */
    private SoftReference<ClassLoader> _classLoaderRef;

    private final Services _services = new Services();

    public Platform(PlatformDefinition definition) {
        super();
        if (definition == null)
            throw new NullPointerException("definition is null");
        _definition = definition;
    }

    public Services getServices() {
        return _services;
    }

    public PlatformDefinition getDefinition() {
        return _definition;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public GrammarProvider getGrammarProvider() {
        if (_grammarProvider == null) {
            _grammarProvider = new PlatformGrammarProvider(this);
        }

        return _grammarProvider;
    }

    public synchronized ClassLoader getClassLoader() {
        // The default definition (id "dt_jdev") reuses the loader that loaded this class and never
        // builds its own.
        if (getDefinition().isDefault()) {
            return getClass().getClassLoader();
        }

        if (!isPopulated()) {
            populate(null);
        }

        // The loader is rebuilt here when it was never built or the garbage collector has cleared
        // it.
        ClassLoader loader = _classLoaderRef == null ? null : _classLoaderRef.get();
        if (loader == null) {
            final URLPath path = new URLPath();

            // Boot classpath entries go in first, so the loader searches them before any extension
            // jar.
            for (URL url : getBootClasspath()) {
                path.add(url);
            }

            for (final AbstractDTExtension extension : getExtensions()) {
                extension.read(new Runnable() {
                    public void run() {
                        // A classpath entry shared by several extensions is added only once, at
                        // the position where it first appears.
                        for (final URL cpEntry :
                             extension.getClasspathEntries()) {
                            if (!path.contains(cpEntry)) {
                                path.add(cpEntry);
                            }
                        }

                        path.add(extension.getExtensionJarURL());
                    }
                });
            }

            // URLClassLoader asks this factory for the handler of every URL protocol it sees; only
            // jar URLs are expected, and any other protocol throws.
            URLStreamHandlerFactory nonCachingJarStreamHandler =
                new URLStreamHandlerFactory() {
                    public URLStreamHandler
                    createURLStreamHandler(String protocol) {
                        if ("jar".equals(protocol)) {
                            return new NonCachingJarURLStreamHandler();
                        }
                        else {
                            throw new IllegalArgumentException("Unexpected: "
                                                               + protocol);
                        }
                    }
                };

            // String.class.getClassLoader() is the bootstrap loader, so classes resolve only from
            // the core JDK and from this path, not from the running IDE.
            loader =
                new URLClassLoader(path.getEntries(),
                                   String.class.getClassLoader(),
                                   nonCachingJarStreamHandler);

            _classLoaderRef = new SoftReference<ClassLoader>(loader);
        }

        return loader;
    }

    /**
     * Returns the name of the platform, built from the product extension's
     * name and version.
     */
    public String getName() {
        synchronized (this) {
            // If no extension matches the product id, determineName sets nothing, so this returns
            // null and tries again on the next call.
            ensurePopulated();
            if (_name == null)
                determineName(null);
            return _name;
        }
    }

    /**
     * Returns an icon representation of the platform.
     */
    public Icon getIcon() {
        synchronized (this) {
            ensurePopulated();
            // The icon comes from the same determineName pass as the name and likewise stays null
            // when no product extension is found.
            if (_icon == null)
                determineName(null);
            return _icon;
        }
    }

    /**
     * Returns the list of extensions installed in the platform.
     */
    public Collection<AbstractDTExtension> getExtensions() {
        ensurePopulated();

        // findExtensions always assigns a list, so an invalid platform gives an empty collection.
        synchronized (this) {
            if (_extensions == null)
                findExtensions(null);
            if (_extensions == null)
                return Collections.emptyList();
            else
                return _extensions;
        }
    }

    public URL getInstallationDirectory() {
        return _definition.getInstallationRoot();
    }

    /**
     * Returns the id of the extension that represents the product being
     * extended.
     */
    public String getProductId() {
        synchronized (this) {
            ensurePopulated();
            return _productExtensionId;
        }
    }

    /**
     * Returns the default deployment directory, or null if the platform
     * directory is not really a platform directory.
     */
    public URL getDefaultDeploymentDirectory() {
        // Picks the deployment directory whose parent is the grandparent of the boot file. For
        // example, a boot file at root/jdev/bin/jdev.boot gives root/jdev, which matches
        // root/jdev/extensions. Otherwise it falls back to the first directory, and a valid
        // platform always has at least ide/extensions.
        if (!isValidPlatform())
            return null;
        Collection<URL> allDeploymentDirs = getDeploymentDirectories();
        URL bootFile = getDefinition().getProductBootFile();
        URL tldForBoot =
            URLFileSystem.getParent(URLFileSystem.getParent(bootFile));
        for (URL u : allDeploymentDirs) {
            if (URLFileSystem.equals(URLFileSystem.getParent(u), tldForBoot))
                return u;
        }
        return allDeploymentDirs.iterator().next();
    }

    public Collection<URL> getBootClasspath() {
        synchronized (this) {
            ensurePopulated();
            // Computed once as a fixed, unmodifiable list.
            if (_bootClasspathEntries == null)
                findBootClasspathEntries(null);

            return _bootClasspathEntries;
        }
    }

    /**
     * Returns the directories where the kit contains extensions.
     */
    public Collection<URL> getDeploymentDirectories() {
        synchronized (this) {
            ensurePopulated();
            return _deploymentDirectories;
        }
    }

    private void ensurePopulated() {
        // The check runs without the lock; populate takes the lock itself and returns early if
        // another thread has already populated.
        if (!_populated) {
            populate(Progress.nullProgress());
        }
    }

    private void buildIdToExtensionMap() {
        _idToExtension = new HashMap<String, AbstractDTExtension>();
        for (AbstractDTExtension extension : getExtensions()) {
            // Each extension's read lock is held only while its id is read.
            extension.acquireReadLock();
            try {
                _idToExtension.put(extension.getID(), extension);
            }
            finally {
                extension.releaseReadLock();
            }
        }
    }

    /**
     * Finds an extension by its id.
     */
    public AbstractDTExtension findExtension(String id) {
        synchronized (this) {
            ensurePopulated();
            return findExtensionImpl(id);
        }
    }

    /**
     * The map is built on the first lookup and not rebuilt later, so extensions found afterwards
     * are not indexed; an unknown id gives null.
     */
    private AbstractDTExtension findExtensionImpl(String id) {
        synchronized (this) {
            if (_idToExtension == null)
                buildIdToExtensionMap();
            return _idToExtension.get(id);
        }
    }

    public boolean isPopulated() {
        synchronized (this) {
            return _populated;
        }
    }

    /**
     * Returns true if this represents a platform that we can use in an editing
     * session. Must be populated - calls populate() if necessary.
     */
    public boolean isValidPlatform() {
        synchronized (this) {
            ensurePopulated();
            // An empty reason list after population is the only test of validity.
            return _invalidReasons.isEmpty();
        }
    }

    /**
     * Returns the reasons why this is not a valid platform, or an empty list
     * if it is. Must be populated - calls populate() if necessary.
     */
    public List<String> getInvalidReasons() {
        synchronized (this) {
            ensurePopulated();
            return Collections.unmodifiableList(_invalidReasons);
        }
    }

    /**
     * Joins the reasons with newlines and drops the trailing one, for example ["a", "b"] becomes
     * "a\nb"; no reasons gives "".
     */
    public String getInvalidReasonsAsString() {
        StringBuilder reasons = new StringBuilder();

        for (String reason : getInvalidReasons()) {
            reasons.append(reason);
            reasons.append('\n');
        }
        if (reasons.length() > 1) {
            reasons.setLength(reasons.length() - 1);
        }

        return reasons.toString();
    }

    private boolean isPopulating() {
        synchronized (this) {
            return _populating;
        }
    }

    /**
     * Populates the details of this platform.  This finds the deployment
     * directories and records invalid platform details.  If progress is set
     * to null, then it uses an internal null (silent) instance.
     */
    public void populate(Progress progress) {
        synchronized (this) {
            // Re-entry is checked before the early return, so a nested call fails even though it
            // would otherwise do nothing.
            if (_populating)
                throw new IllegalStateException("Attempted to re-enter populate while populating");
            if (progress == null)
                progress = Progress.nullProgress();

            if (_populated)
                return;
            try {
                _populating = true;
                progress.setProgress(Progress.INDETERMINATE);
                // The reasons are cleared at the start of each run, so after reset they describe
                // only the latest run.
                _invalidReasons = new ArrayList<String>();
                // Deployment-directory discovery reports into the 0 to 0.2 slice of the caller's
                // progress range.
                findDeploymentDirectories(progress.subProgress(0, .2));
                if (progress.isCanceled())
                    return;
            }
            catch (InvalidPlatformException ipe) {
                // A failed check is recorded rather than rethrown, so the platform still counts as
                // populated but is marked invalid.
                _invalidReasons.add(ipe.getMessage());
            }
            finally {
                // A canceled run leaves the flag false, so the next access populates again;
                // finished is called on every exit path, including the early return.
                _populated = !progress.isCanceled();
                _populating = false;
                progress.finished();
            }
        }
    }

    private void determineName(Progress progress) {
        // With no product id, as on an invalid platform, the lookup finds nothing and the name and
        // icon stay unset.
        final AbstractDTExtension ext = findExtensionImpl(_productExtensionId);
        if (ext != null) {
            ext.read(new Runnable() {
                public void run() {
                    _name =
                            ext.getProductName() + " " + ext.getVersion();
                    URL productIcon = ext.getProductIconURL();
                    if (productIcon == null)
                        _icon = OracleIcons.getIcon("error.png");
                    else
                        _icon = new ImageIcon(productIcon);
                }
            });
        }
    }

    private void findExtensions(Progress progress) {
        // The list is assigned before the null check, so callers always receive a list, even an
        // empty one.
        _extensions = new ArrayList<AbstractDTExtension>();
        // An invalid platform has no deployment directories.
        if (_deploymentDirectories == null)
            return;
        for (URL deploymentDir : _deploymentDirectories) {
            URL[] files = URLFileSystem.list(deploymentDir, new URLFilenameFilter() {
                public boolean accept(URL url, String name) {
                    // Matches the .jar suffix in any letter case, so "a.Jar" is accepted.
                    return name.toUpperCase().endsWith(".JAR");
                }
            });
            // A null listing, for example for an unreadable directory, skips that directory
            // instead of failing.
            if (files == null)
                continue;
            for (URL jar : files) {
                // We have to use both cases, meta-inf and META-INF here.
                // The presence of one or the other depends on whether the
                // jar was made on/for a case-sensitive filesystem!
                URL extensionManifest =
                    URLFactory.newJarURL(jar, "META-INF/extension.xml");
                // The upper-case manifest path is tried first, and the lower-case one only if it
                // is missing; extensionManifest ends up holding whichever path was tried last.
                if (URLFileSystem.exists(extensionManifest) ||
                    URLFileSystem.exists(extensionManifest =
                                         URLFactory.newJarURL(jar,
                                                              "meta-inf/extension.xml"))) {
                    DTReadOnlyExtension ext =
                        new DTReadOnlyExtension(this, jar);
                    // Jars with a manifest that do not form a valid extension are left out
                    // silently.
                    if (ext.isValid())
                        _extensions.add(ext);
                }
            }
        }
    }

    /**
     * Carries the message that populate stores as an invalid reason.
     */
    private static class InvalidPlatformException extends Exception {
        InvalidPlatformException(String msg) {
            super(msg);
        }

        InvalidPlatformException(String msg, Throwable cause) {
            super(msg, cause);
        }
    }

    /**
     * Runs three checks in order, each worth one third of the progress range: the installation
     * directory exists, the boot file is a regular file, and the boot file parses and names a
     * product. A cancel between checks returns without setting the deployment directories.
     */
    private void findDeploymentDirectories(Progress progress) throws InvalidPlatformException {
        URL installDir = getInstallationDirectory();
        final double stepSize = 1.0 / 3.0;
        double currentProgress = 0;

        progress.setProgress(currentProgress);
        if (!URLFileSystem.isDirectory(installDir))
            throw new InvalidPlatformException(format("INSTALL_DIR_NOT_FOUND",
                                                      URLFileSystem.getPlatformPathName(installDir)));

        if (progress.isCanceled())
            return;
        currentProgress += stepSize;
        progress.setProgress(currentProgress);

        URL productBootFile = getDefinition().getProductBootFile();
        if (!URLFileSystem.isRegularFile(productBootFile))
            throw new InvalidPlatformException("The product boot file " +
                                               getDefinition().getProductBootFile() +
                                               " doesn't exist");

        if (progress.isCanceled())
            return;

        currentProgress += stepSize;
        progress.setProgress(currentProgress);

        StringTokenizer tok;
        // A LinkedHashSet keeps the search-path order and removes repeats; for example "a;b;a"
        // gives a then b.
        Set<URL> foundURLs = new LinkedHashSet<URL>();
        Properties p = new Properties();
        BufferedInputStream bis = null;
        try {
            bis =
 new BufferedInputStream(URLFileSystem.openInputStream(productBootFile));
            p.load(bis);

        } catch (IOException ioe) {
            throw
 new InvalidPlatformException(format("ERROR_READING_BOOT_FILE", URLFileSystem.getPlatformPathName(productBootFile),
                                     ioe.getMessage()), ioe);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                }
                catch (IOException ioe) {
                    // A failure to close is only printed and does not make the platform invalid.
                    ioe.printStackTrace();
                }
            }
        }

        String productId = p.getProperty(BOOT_PRODUCT_PROPERTY);
        if (productId == null || productId.trim().length() == 0) {
            throw new InvalidPlatformException(format("NO_PRODUCT_ID",
                                                      URLFileSystem.getPlatformPathName(productBootFile)));
        }
        // Stored exactly as read; the trim applies only to the blank check.
        _productExtensionId = productId;
        String path = p.getProperty(BOOT_SEARCH_PATH_PROPERTY);
        if (path != null) {
            tok = new StringTokenizer(path, ":;");
            while (tok.hasMoreTokens()) {
                String thisToken = tok.nextToken();
                URL url = URLFactory.newDirURL(installDir, thisToken);
                // A search-path entry that is missing or is not a directory is logged and skipped,
                // and does not make the platform invalid.
                if (!URLFileSystem.isDirectory(url)) {
                    LOG.
                    info("Directory " + url + " specified in " +
                         productBootFile +
                         " doesn't exist, or is not a directory.");
                    continue;
                }
                foundURLs.add(url);
            }
        }
        // ide/extensions is always added, without a directory check, and last unless the search
        // path already listed it.
        foundURLs.add(URLFactory.newDirURL(installDir,
                                           "ide/extensions"));
        _deploymentDirectories = new ArrayList<URL>(foundURLs);

        currentProgress += stepSize;
        progress.setProgress(currentProgress);
    }

    /**
     * Resolves a path against the installation root.
     */
    private URL file(String path) {
        return URLFactory.newURL(_definition.getInstallationRoot(), path);
    }

    private void findBootClasspathEntries(Progress progress) {
        List<URL> entries = new ArrayList<URL>();
        entries.add(file("ide/lib/javax-ide.jar"));
        entries.add(file("lib/java/shared/oracle.javatools/11.1.1.0.0/javatools-nodeps.jar"));
        entries.add(file("ide/lib/idert.jar"));
        entries.add(file("ide/lib/javatools.jar"));
        entries.add(file("ide/extensions/oracle.ide.jar"));
        entries.add(file("ide/lib/oicons.jar"));
        _bootClasspathEntries = Collections.unmodifiableList(entries);
    }

    /**
     * Only the flag is cleared; extensions, name, icon, id map and class loader stay cached.
     */
    public void reset() {
        synchronized (this) {
            _populated = false;
        }
    }

    /**
     * Takes the pattern that Res.get returns for the key and fills {0}, {1}, and so on, with the
     * params in order.
     */
    private String format(String key, String... params) {
        return MessageFormat.format(Res.get(key), (Object[])params);
    }

    /**
     * Turns off caching on every jar connection, so each read opens the jar again instead of
     * reusing a JarFile kept in the JVM-wide cache.
     */
    private static class NonCachingJarURLStreamHandler extends Handler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            URLConnection conn = super.openConnection(u);
            conn.setUseCaches(false);
            return conn;
        }
    }
}
