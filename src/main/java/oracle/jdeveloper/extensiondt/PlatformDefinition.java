/*
 * Holds the persistent description of one platform. The id is kept in a field, while the
 * installation root and the product boot-file path live in the HashStructure, with the boot file
 * stored relative to the root. It hands out Platform instances, cached per workspace, and newly
 * built PlatformCapabilities. Equality and hashing depend only on the id.
 */
package oracle.jdeveloper.extensiondt;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * The persistent state that describes a platform.
 */
public final class PlatformDefinition extends HashStructureAdapter {

    private final String _id;
    private boolean _isDtPlatform = false;

    private static final String KEY_INSTALLATION_ROOT = "installRoot";
    private static final String KEY_PRODUCT_BOOT_FILE = "productBootFile";

    public PlatformDefinition(String id, URL installationRoot,
                              URL productBootFile) {
        // Starts from a new empty HashStructure.
        this(HashStructure.newInstance(),
             id, installationRoot, productBootFile);
    }

    PlatformDefinition(HashStructure hs, String id,
                       URL installationRoot, URL productBootFile) {
        this(id, hs);
        // The null check runs after the private constructor has already stored the id.
        if (id == null)
            throw new NullPointerException("id is null");
        // The root must be set first, because setProductBootFile resolves the boot file against
        // it.
        setInstallationRoot(installationRoot);
        setProductBootFile(productBootFile);
    }

    public PlatformCapabilities capabilities(Context context) {
        return new PlatformCapabilities(this, context);
    }

    public HashStructure getHashStructure() {
        return super.getHashStructure();
    }

    public boolean isDefault() {
        // The id "dt_jdev" marks the default platform, which makes Platform reuse its own class
        // loader.
        return "dt_jdev".equals(getID());
    }

    public boolean isDTPlatform() {
        // Kept in a field, not in the hash, so it starts as false on each new instance.
        return _isDtPlatform;
    }

    void setDTPlatform(boolean isDtPlatform) {
        _isDtPlatform = isDtPlatform;
    }

    /**
     * Returns the Platform used by the current Workspace.  The result is
     * stored as a transient property of the Workspace.
     *
     * If the context has no workspace, then no caching is done and
     * a new Platform instance is returned.
     */
    public Platform getPlatform(Context context) {
        Workspace workspace = context.getWorkspace();
        if (workspace == null)
            return new Platform(this);
        // For example, id "x" gives the key "__extensiondt_platform_x", so definitions with the
        // same id share one Platform within a workspace.
        String transientPropId = "__extensiondt_platform_" + getID();
        Platform pf = (Platform)workspace.getTransientProperties().get(transientPropId);
        if (pf == null) {
            pf = new Platform(this);
            workspace.getTransientProperties().put(transientPropId, pf);
        }
        return pf;
    }

    private PlatformDefinition(String id, HashStructure properties) {
        // Wraps the given hash as it is and writes nothing to it.
        super(properties);
        // Keep all of the state in the hash, except the id
        _id = id;
    }

    static PlatformDefinition getInstance(String id, HashStructure hs) {
        return new PlatformDefinition(id, hs);
    }

    public String getID() {
        return _id;
    }

    public URL getInstallationRoot() {
        return _hash.getURL(KEY_INSTALLATION_ROOT);
    }

    public void setInstallationRoot(URL installationRoot) {
        if (installationRoot == null)
            throw new NullPointerException("installationRoot is null");
        _hash.putURL(KEY_INSTALLATION_ROOT, installationRoot);
    }

    public URL getProductBootFile() {
        String relativeBootFilePath = _hash.getString(KEY_PRODUCT_BOOT_FILE);
        // Rebuilt on each call from the current root, so changing the root moves the boot file
        // with it; for example, root file:/opt/ide/ and stored spec jdev/bin/jdev.boot give
        // file:/opt/ide/jdev/bin/jdev.boot.
        return URLFactory.newURL(getInstallationRoot(), relativeBootFilePath);
    }

    public void setProductBootFile(URL productBootFile) {
        // Stored as the spec that URLFileSystem.toRelativeSpec gives against the current root.
        String relativePath =
            URLFileSystem.toRelativeSpec(productBootFile, getInstallationRoot());
        _hash.putString(KEY_PRODUCT_BOOT_FILE, relativePath);
    }

    public String toString() {
        return String.format("%s [id=%s, installationRoot=%s]",
                             getClass().getSimpleName(),
                             _id,
                             getInstallationRoot().toString());
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlatformDefinition)) {
            return false;
        }

        PlatformDefinition pd = (PlatformDefinition)o;
        // We only care about the id and so does hashCode().
        return pd._id.equals(_id);
    }

    public int hashCode() {
        // Derived only from the id, so it stays consistent with equals.
        return 421 * _id.hashCode();
    }
}
