/*
 * Supplies extra classpath entries for extension projects. updateClassPath appends a URLPath that
 * is computed once per project and cached in the project's transient properties. When the project
 * manages its classpath and has a manifest, the path holds the active platform's boot classpath
 * and then the extension's own classpath, read under the extension's read lock.
 */
package oracle.jdevimpl.extensiondt;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.library.DynamicLibraryProvider;

public final class ExtensionLibraryProvider extends DynamicLibraryProvider {
    public ExtensionLibraryProvider(){}

    /**
     * Transient-property key under which the computed classpath is cached per project.
     */
    public static final String PROP_PROJECT_CLASSPATH = "edt.project.classpath";

    public void updateClassPath(Project project, URLPath classPath){
        classPath.add(getClasspathEntries(project));
    }

    private static URLPath getClasspathEntries(Project project){
        URLPath classPath = (URLPath)
            project.getTransientProperties().get(PROP_PROJECT_CLASSPATH);
        // Once stored, the same URLPath is returned on every later call for this project; nothing
        // in this class clears it.
        if (classPath != null){
            return classPath;
        }
        classPath = new URLPath();
        ExtensionProjectProperties props =
            ExtensionProjectProperties.getInstance(project);
        // This empty result is returned before the caching step, so it is not stored and is
        // recomputed on each call.
        if (!props.isManagingClasspath()){
            return classPath;
        }

        // With no manifest URL the empty path is cached like a full one.
        if (props.getManifestURL() != null){
            Context context = createContext(project);
            PlatformDefinition def =
                PlatformDefinitions.getActiveDefinition(context);
            ExtensionDesignTime dt = ExtensionDesignTime.get();
            AbstractDTExtension thisExtension = dt.getDTExtension(context);
            for(URL u : def.getPlatform(context).getBootClasspath()){
                // archive entries are added as jar URLs
                classPath.add(mungeUrl(u));
            }
            try {
                // The read lock is held only while copying the extension's classpath, and released
                // in finally even if that copy throws.
                thisExtension.acquireReadLock();
                classPath.add(thisExtension.getExtensionClasspath());
            }
            finally {
                thisExtension.releaseReadLock();
            }
        }
        project.getTransientProperties().put(PROP_PROJECT_CLASSPATH, classPath);
        return classPath;
    }

    private static Context createContext(Project project){
        Context c = Context.newIdeContext();
        c.setProject(project);
        return c;
    }

    /**
     * Only local archives change: file:/x/lib.jar or file:/x/lib.zip becomes a jar URL with an
     * empty entry path, while a directory URL or any non-file protocol is returned unchanged.
     */
    public static final URL mungeUrl(URL url){
        if ("file".equals(url.getProtocol())){
            String suffix = URLFileSystem.getSuffix(url);
            if (".jar".equals(suffix) || ".zip".equals(suffix)){
                return URLFactory.newJarURL(url, "");
            }
        }
        return url;
    }
}
