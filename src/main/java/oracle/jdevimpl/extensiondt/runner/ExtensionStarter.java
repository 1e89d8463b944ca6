/*
 * Launches an extension project inside its target product by reading the product's ".conf" launch
 * file and passing its main class, classpath and VM options to the JStarter launch. start() has to
 * run first: it resolves the platform definition and project properties, runs the compatibility
 * check, parses the conf file into _confFile, sets target and deletes a stale packages.txt, and
 * only then calls super.start(). getClassPath and addJavaVmOption read the state that start()
 * stored, so calling them before a successful start() fails on the null _confFile.
 */
package oracle.jdevimpl.extensiondt.runner;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.Capability;
import oracle.jdeveloper.extensiondt.Compatibility;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.extensiondt.ui.Alert;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.runner.JStarter;
import oracle.jdevimpl.extensiondt.ExtensionUtil;

/**
 * Class which handles starting the design-time in JDeveloper.
 * @see oracle.jdeveloper.runner.JStarter
 * @see oracle.jdeveloper.runner.JStarterFactory
 */
final class ExtensionStarter extends JStarter {
    private static final Logger LOG =
            Logger.getLogger(ExtensionStarter.class.getName());
    /**
     * Stays null until start() parses the conf file, and getClassPath and addJavaVmOption
     * dereference it without a check.
     */
    private ConfigurationFile _confFile = null;
    /**
     * Set by start() from the project's target platform id, and later used to check for
     * HOT_DEPLOY.
     */
    private PlatformDefinition _platform;
    private ExtensionProjectProperties _props;
    
    /**
     * Constructor for ExtensionStarter
     * @param runProcess
     * @param target
     */
    public ExtensionStarter(JRunProcess runProcess, String[] target) {
        super(runProcess, target);
    }
    
    private static String res(final String key)
    {
        return Res.get(key);
    }
    
    /**
     * The params fill the MessageFormat placeholders of the looked-up text; MISSING_CONFIG, for
     * example, receives the conf file path.
     */
    private static String resFormatted(final String key,
                                       final String... params)
    {
        return MessageFormat.format(res(key), params);
    }
    
    /**
     * Return the classpath derived from the configuration file located
     * in the product
     * @return the classpath consisting of the entries defined by the
     * product configuration
     */
    protected String getClassPath()
    {
        // The URLs are jar URLs built from the AddJavaLibFile lines of the conf file and of every
        // file it includes, each resolved against the directory of the file that listed it.
        List<URL> urls = _confFile.getClassPath();
        return new URLPath(urls).toString();
    }
    
    /**
     * Returns true to let the run go on. The user is asked only when the platform matches
     * Compatibility.hasBug6040767 and the extension declares a resource bundle class name that is
     * not blank; otherwise the check passes silently.
     */
    private boolean checkForCompatibilityIssues(Context context) {
        if (!Compatibility.hasBug6040767(_platform.getPlatform(context))) {
            return true;
        }
        AbstractDTExtension extension =
            ExtensionDesignTime.get().getDTExtension(context);
        boolean hasBundle = false;
        try {
            extension.acquireReadLock();
            String bundleClass = extension.getResourceBundleClassName();
            hasBundle = bundleClass != null && bundleClass.trim().length() > 0;
        } finally {
            // Runs in finally so the read lock is released even if reading the bundle class name
            // throws.
            extension.releaseReadLock();
        }
        if (!hasBundle) {
            return true;
        }
        // The user's answer becomes the result, so declining stops start() before any conf file is
        // read.
        return MessageDialog.optionalConfirm("edt.ExtensionStarterCompatibility",
                                             Ide.getMainWindow(),
                                             res("RUN_ISSUES"),
                                             res("RUN_ISSUES_TITLE"),
                                             null);

    }

    /**
     * Start the run process
     * @see oracle.ide.runner.Starter
     * @return true upon success
     */
    public boolean start()
    {
        Context context = jrunProcess.getContext();
        ExtensionProjectProperties props =
                ExtensionProjectProperties.getInstance(context.getProject());
        String platformId = props.getTargetPlatformId();
        PlatformDefinition pd =
                PlatformDefinitions.getInstance(context.getWorkspace()).
                getDefinition(platformId);
        // The assert only fires when assertions are enabled; without it a null definition fails
        // later in checkForCompatibilityIssues.
        assert pd != null;
        _platform = pd;
        _props = props;
        if(!checkForCompatibilityIssues(context)) {
            return false;
        }
        // The conf file url is the abstract pathname of the main script
        // or executable file with ".conf" appended to it.
        URL confFile = URLFactory.newURL(URLFileSystem.getParent(pd.getProductBootFile()),
                                         URLFileSystem.getName(pd.getProductBootFile()) +
                                         ".conf");
        // The conf file sits beside the boot file, with ".conf" added to that file's name: a boot
        // file bin/jdev gives bin/jdev.conf. If it is not a regular file, the user is alerted and
        // the run is refused.
        if (!URLFileSystem.isRegularFile(confFile)) {
            new Alert(res("UNABLE_TO_RUN"),
                      res("MISSING_CONFIG_TITLE"),
                      resFormatted("MISSING_CONFIG",
                                   confFile.getPath())).run(Ide.getMainWindow());
            return false;
        }
        try {
            // Parsing follows IncludeConfFile lines recursively and throws IOException on a read
            // error or an include cycle; both cases are reported as an unreadable configuration.
            _confFile = new ConfigurationFile(confFile);
        } catch (IOException ioe) {
            LOG.log(Level.SEVERE, 
                    "Failed to parse product conf file at " + confFile,
                    ioe);
            new Alert(res("UNABLE_TO_RUN"),
                                    res("CONFIG_UNREADABLE_TITLE"), 
                                    res("CONFIG_UNREADABLE"))
                    .run(Ide.getMainWindow());
            return false;
        }
        // The first SetMainClass value is used, searching the top file before its includes; if
        // there is none the target holds null.
        target = new String[] { _confFile.getMainClass() };
        removeStalePackagesTxt(context);
        return super.start();
    }

    /* Remove obsolete packages.txt in output directory. */
    private void removeStalePackagesTxt(Context context) {
        Project project = context.getProject();
        URL outputDir =
            JavaProject.getInstance(project).getOutputDirectory();
        URL packagesTxt = URLFactory.newURL(outputDir, "packages.txt");
        URLFileSystem.delete(packagesTxt);
    }
    
    protected boolean addJavaVmOption(List list) {
        super.addJavaVmOption(list);
        list.addAll(_confFile.getVMOptions());
        // Example: a conf at /p/bin/jdev.conf adds -Dide.conf=/p/bin/jdev.conf and
        // -Dide.startingcwd=/p/bin, both as platform path names.
        list.add(define("ide.conf", _confFile.getURL()));  
        list.add(define("ide.startingcwd",
                        URLFileSystem.getParent(_confFile.getURL())));
        
        Context context = runProcess.getContext();
        // Only platforms with HOT_DEPLOY get the output directory, manifest, deployment directory
        // and extension id as system properties.
        if (_platform.capabilities(context).has(Capability.HOT_DEPLOY)) {
            Project project = context.getProject();
            URL outputDir =
                JavaProject.getInstance(project).getOutputDirectory();
            list.add(define("edt.hot.classes", outputDir));
            list.add(define("edt.hot.manifest", _props.getManifestURL()));
            list.add(define("edt.hot.deploydir",
                            _props.getRelativeDeploymentDirectory()));
            list.add(define("edt.extension.id", ExtensionUtil.getExtensionId(context)));
        }
        // The result of super.addJavaVmOption is ignored, so this always reports true.
        return true;
    }
    
    private String define(String propName,
                          String value) {
        // Example: define("a", "b") gives "-Da=b"; the value is not quoted, so any spaces pass
        // through unchanged.
        return "-D" + propName + "=" + value;
    }
    
    private String define(String propName,
                          URL file) {
        return define(propName, URLFileSystem.getPlatformPathName(file));
    }

}
