package oracle.jdeveloper.extensiondt;

import java.net.URL;

import oracle.ide.Context;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * Typed view over the project's "extensiondtProperties" hash structure; setters write through to
 * that shared structure.
 */
public final class ExtensionProjectProperties extends HashStructureAdapter {
    public static final String KEY_OPTIONS = "extensiondtProperties";

    /** A URL string in HashStructure.
     */
    public static final String EXTENSION_MANIFEST = "extensiondt" + ".manifest";
    /**
     * Keys are "extensiondt." followed by a suffix, e.g. "extensiondt.platform".
     */
    public static final String TARGET_PLATFORM = "extensiondt" + ".platform";
    /**
     * Label that controls the deployment directory
     */
    public static final String TARGET_DEPLOYMENT_DIR = "extensiondt" + ".deploymentdir";
    
    /** When true, <code>ClasspathManager</code> should manage this project. */
    public static final String MANAGE_CLASSPATH = "extensiondt" + ".manageclasspath";

    private ExtensionProjectProperties(HashStructure hash) {
        super(hash);
    }

    public static ExtensionProjectProperties getInstance(PropertyStorage storage) {
        // Each call wraps the same stored structure, creating it on first use, so separate
        // instances read and write the same values.
        return new ExtensionProjectProperties(findOrCreate(storage, KEY_OPTIONS));
    }

    /**
     * Retrieve the relative path (from the deployment root) to which
     * the extension's archive and manifest should be deployed.
     * @return The relative deployment path, "jdev/extensions/" by default.
     */
    public String getRelativeDeploymentDirectory() {
        return _hash.getString( TARGET_DEPLOYMENT_DIR, "jdev/extensions/" );
    }

    public void setRelativeDeploymentDirectory(final String deploymentDir) {
        _hash.putString(TARGET_DEPLOYMENT_DIR, deploymentDir);
    }
    
    public URL getManifestURL() {
        // Null when no manifest is recorded; ExtensionDesignTime treats such a project as having
        // no extension.
        return _hash.getURL(EXTENSION_MANIFEST, null);
    }
    
    public void setManifestURL(final URL url) {
        _hash.putURL(EXTENSION_MANIFEST, url);
    }
    
    /**
     * Find the ID of this extension project's target platform.
     * @return The string ID of the target platform, "dt_jdev" by default.
     */
    public String getTargetPlatformId() {
        return _hash.getString( TARGET_PLATFORM, "dt_jdev" );
    }

    /**
     * Set the ID of this extension project's target platform project.
     * @param targetPlatformId can be any non-null String - if it doesn't
     * match the label of any target platform project, it will not work.
     */
    public void setTargetPlatformId(final String targetPlatformId) {
        _hash.putString(TARGET_PLATFORM, targetPlatformId);
    }
   
    /**
     * Find the platform definition referred to by these properties.
     * @param context must be non-null and must refer to an extension project.
     * @return The definition of the target platform recorded in these properties.
     */
    PlatformDefinition getPlatformDefinition(final Context context) {
        // The ID is looked up in the definitions of the context's workspace.
        PlatformDefinitions defs = PlatformDefinitions.getInstance( context.getWorkspace() );
        return defs.getDefinition(getTargetPlatformId());
    }
    
    
    /**
     * Determine whether the project should have its classpath managed
     * by ClasspathManager.
     * @return true if the classpath should be managed.
     */
    public boolean isManagingClasspath() {
        // An unset key means the classpath is managed; a project opts out only by storing false.
        return _hash.getBoolean(MANAGE_CLASSPATH, true);
    }
    
    public void setManagingClasspath(final boolean managingClasspath) {
        _hash.putBoolean(MANAGE_CLASSPATH, managingClasspath);
    }
}
