/*
 * Returns the ID of the design-time extension that ExtensionDesignTime resolves for a context,
 * read under that extension's read lock, or null when no extension is found.
 */
package oracle.jdevimpl.extensiondt;

import oracle.ide.Context;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;

public class ExtensionUtil {
    private ExtensionUtil(){ }

    /**
     * Throws NullPointerException for a null context instead of passing it on.
     */
    public static String getExtensionId(Context context){
        if (context == null){
            throw new NullPointerException("context is null");
        }
        AbstractDTExtension dtExtension =
            ExtensionDesignTime.get().getDTExtension(context);
        if (dtExtension != null){
            dtExtension.acquireReadLock();
            try {
                return dtExtension.getID();
            }
            finally {
                dtExtension.releaseReadLock();
            }
        }
        return null;
    }
}
