package oracle.jdeveloper.extensiondt;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ide.extension.ExtensionRegistry;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.extensiondt.builder.BuilderFactory;
import oracle.jdevimpl.extensiondt.ExtensionDesignTimeHook;

/**
 * Root for the Extensions DT API.
 */
public final class ExtensionDesignTime {
    /**
     * Created eagerly; get() always returns this same instance.
     */
    private static final ExtensionDesignTime _dt = new ExtensionDesignTime();

    private final Services _services = new Services();
    
    /** Builder ID for builders which provide design-time UI
     * capabilities.
     */
    public static final String ID_GALLERY_BUILDERS = "edt.galleryBuilders";
    /** Builder ID for core, non-UI builders. 
     */
    public static final String ID_CORE_BUILDERS = "edt.coreBuilders";

    /**
     * Factories keyed by builder ID. The synchronized wrapper makes each single get or put atomic.
     */
    private Map<String, BuilderFactory> _builderFactories = Collections.synchronizedMap(new HashMap<String, BuilderFactory>());

    private ExtensionDesignTime() {
        
    }
    
    /**
     * Retrieve the singleton instance.
     * @return A non-null instance.
     */
    public static ExtensionDesignTime get() {
        return _dt;
    }
    
    /**
     * Get a builder factory for builders with the specified ID.
     * The factory is created on first request and cached.
     * @param id One of the builder ID constants, e.g. ID_GALLERY_BUILDERS
     * or ID_CORE_BUILDERS.
     * @return The builder factory for the specified ID.
     */
    public synchronized BuilderFactory getBuilderFactory(final String id) {
        // A factory is built from the hook's builders the first time an ID is requested and then
        // reused for that ID.
        BuilderFactory factory = _builderFactories.get(id);
        if (factory == null) {
            ExtensionDesignTimeHook hook =
                (ExtensionDesignTimeHook)ExtensionRegistry.getExtensionRegistry().getHook(ExtensionDesignTimeHook.ELEMENT);
            factory = new BuilderFactory(hook.getBuilders(id));
            _builderFactories.put(id, factory);
        }
        
        return factory;
    }
    
    /**
     * Get the Extension Design-Time extension with the specified ID.
     * @param context must be non-null.
     * @param id must be non-null
     * @return The extension, or null if no extension is available with the specified ID.
     */
    public AbstractDTExtension findExtension(final Context context, final String id) {
        /* (1) Check the context's own project for the extension. */
        AbstractDTExtension extension = getDTExtension(context);
        // The first match wins, so the context's own project shadows any sibling or platform
        // extension with the same ID.
        if (hasId(extension, id))
            return extension;
        
        /* (2) Check the other projects in the workspace.  Only poll the
         * projects that target the same DT platform.
         */
        final String platformId = ExtensionProjectProperties.getInstance(context.getProject()).getTargetPlatformId();
        if (platformId != null) {
            final Workspace workspace = context.getWorkspace();
            for (Iterator i = workspace.getChildren(); i.hasNext(); ) {
                Element e = (Element)i.next();
                if (e instanceof Project) {
                    // A copy of the context is retargeted so the caller's context keeps its own
                    // project.
                    final Context nContext = new Context(context);
                    nContext.setProject((Project)e);
                    // Projects on another platform are skipped before getDTExtension can create
                    // and cache an extension for them.
                    if (platformId.equals(ExtensionProjectProperties.getInstance((Project)e).getTargetPlatformId())) {
                        extension = getDTExtension(nContext);
                        if (hasId(extension, id))
                            return extension;
                    }
                }
            }    
        }
        
        /* (3) Ask the target platform for the extension. */ 
        // Reached only when no project in the workspace supplies the ID. The platform's answer,
        // possibly null, is returned as is.
        PlatformDefinitions defs = PlatformDefinitions.getInstance( context.getWorkspace() );
        PlatformDefinition platformDef = defs.getDefinition(platformId);
        Platform platform = platformDef.getPlatform(context);
        return platform.findExtension(id);
    }
    
    private boolean hasId(final AbstractDTExtension extension, final String id) {
        if (extension == null)
            return false;
        
        try {
            // The ID is read under the extension's read lock, which the finally block releases
            // even if getID throws.
            extension.acquireReadLock();
            return id.equals(extension.getID());
        } finally {
            extension.releaseReadLock();
        }
    }
    
    /**
     * Obtain the extension defined by the manifest recorded on the specified
     * context's project.  The extension is cached in the project's transient properties.
     * @param context Must be non-null.
     * @return The extension, or null if the project has no extension manifest.
     */
    public AbstractDTExtension getDTExtension(final Context context) {
        ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(context.getProject());
        URL extensionManifestUrl = props.getManifestURL();
        // A project without a manifest URL never gets an extension and yields null.
        if (extensionManifestUrl != null) {
            // Cached per project under the transient key "dt.extension". Once cached, the entry is
            // reused; only the presence of a manifest URL is checked, not its value.
            AbstractDTExtension ext = (AbstractDTExtension)context.getProject().getTransientProperties().get("dt.extension");
            if (ext == null) {
                PlatformDefinition def = PlatformDefinitions.getActiveDefinition(context);
                // The platform comes from the active definition for this context.
                ext = new DTExtension(def.getPlatform(context), extensionManifestUrl, context);
                context.getProject().getTransientProperties().put("dt.extension", ext);
            }
            return ext;
        }
        return null;
        
    }
    
    /**
     * Register a service - only frameworks use this method.
     * Clients must call #getService to read the registered service.
     * @param <T> the service class
     * @param serviceClass a class identifying the service.
     * @param service the instance of the service.
     */
    public <T> void registerService(Class<T> serviceClass, T service) {
        // Services are keyed by class, so getService with the same class returns this instance.
        _services.put(serviceClass, service);
    }
    
    /**
     * Get a service registered with this class.
     * @param <T> the service class
     * @return the service instance
     */
    public <T> T getService(Class<T> clz) {
        return _services.get(clz);
    }
}
