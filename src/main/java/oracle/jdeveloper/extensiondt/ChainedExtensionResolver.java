package oracle.jdeveloper.extensiondt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An {@code ExtensionResolver} composing multiple extension providers.
 * <p>
 * This is a thread-safe implementation.
 */
public final class ChainedExtensionResolver
    implements ExtensionResolver {

    /**
     * Guarded by this: every read and write of the list happens inside synchronized (this).
     */
    private List<ExtensionResolver> _delegates =
        new ArrayList<ExtensionResolver>();

    /**
     * Sole constructor.
     */
    public ChainedExtensionResolver() {}

    /**
     * Add an extension provider delegate.
     * <p>
     * After adding the extension provider, calls to {@link #findExtension
     * findExtension} and {@link #getExtensions getExtensions} will also
     * consult the new extension provider.
     * 
     * @param resolver An extension provider, not {@code null}.
     * @throws NullPointerException If the {@code resolver} argument is
     *                              {@code null}.
     */
    public void addExtensionResolver(ExtensionResolver resolver) {
        if (resolver == null) {
            throw new NullPointerException("resolver must not be null");
        }
        // Null is rejected before the lock is taken, so bad input fails without waiting on other
        // callers.
        synchronized (this) {
            _delegates.add(resolver);
        }
    }

    /**
     * Find an extension by its extension ID.
     * This method searches the delegate providers in the order they
     * were added and returns the first match.
     *
     * @param id The extension id, not {@code null}.
     * @return An {@code AbstractDTExtension} instance matching the extension
     * ID, or {@code null} if no delegate knows the extension.
     * @throws NullPointerException If the {@code id} argument is {@code null}.
     * @see #getExtensions
     */
    public AbstractDTExtension findExtension(String id) {
        if (id == null) {
            throw new NullPointerException("id must not be null");
        }
        // The lock is held while delegates are queried, so a concurrent add waits until the search
        // ends. Delegate order decides which match wins when several providers know the same ID.
        synchronized (this) {
            for (ExtensionResolver resolver : _delegates) {
                AbstractDTExtension extension = resolver.findExtension(id);
                if (extension != null) {
                    return extension;
                }
            }
            return null;
        }
    }

    /**
     * Return all known {@code AbstractDTExtension} instances.
     * This method aggregates the result of the same-named extension
     * provider method.
     *
     * @return An unmodifiable collection of {@code AbstractDTExtension}
     * instances derived from the delegate extension providers.
     * @see #findExtension
     */
    public Collection<AbstractDTExtension> getExtensions() {
        synchronized (this) {
            Collection<AbstractDTExtension> result =
                new ArrayList<AbstractDTExtension>();
            // Results are concatenated in delegate order without removing duplicates. An extension
            // known to two delegates appears twice.
            for (ExtensionResolver resolver : _delegates) {
                result.addAll(resolver.getExtensions());
            }
            return Collections.unmodifiableCollection(result);
        }
    }

}
