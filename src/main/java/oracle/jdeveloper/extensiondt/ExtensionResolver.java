package oracle.jdeveloper.extensiondt;

import java.util.Collection;

/**
 * Provides extension resolution capabilities.
 */
public interface ExtensionResolver {
    /**
     * Retrieve an extension from this parent.
     * @param id must be non-null.
     * @return The extension, or null.
     */
    public AbstractDTExtension findExtension(final String id);
    
    /**
     * Retrieve the extensions that should be shown in
     * the resolution user interface (templates and builders.)
     * @return The non-null collection of extensions.
     */
    public Collection<AbstractDTExtension> getExtensions();
}
