package oracle.jdeveloper.extensiondt;

import oracle.ide.Context;

/**
 * Information needed to access ExtensionDesignTime instances specific
 * to a certain IDE context.
 */
public class DTContext
{

    /**
     * Look up the {@code DTContext} (if any) inherent in a specified IDE
     * context.
     *
     * @param ideContext A specified context (e.g. the IDE application home)
     * @return The contextual {@code DTContext}; currently always {@code null}
     *         since no {@code DTContext} can be derived from an IDE context.
     * @throws NullPointerException If {@code ideContext} is {@code null}.
     */
    public static DTContext getContext(Context ideContext) {
        // Null is rejected even though the result is always null, so the documented exception
        // holds for callers.
        if (ideContext == null) {
            throw new NullPointerException("ideContext must not be null");
        }

        // Deriving a DTContext from an IDE context is not supported yet.
        return null;
    }

    /**
     * Get the extension provider (if any). The extension provider can be used
     * to determine a list of extensions to be processed for the specified
     * context.
     *
     * @return The extension provider; currently always {@code null}.
     */
    public ExtensionResolver getResolver() {
        return null;
    }
}
