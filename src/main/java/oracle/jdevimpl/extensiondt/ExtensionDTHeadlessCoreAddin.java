package oracle.jdevimpl.extensiondt;

import oracle.ide.Addin;
import oracle.jdeveloper.library.JLibraryManager;

/**
 * An Addin that is loaded at startup, regardless if JDeveloper is running in
 * headless mode.  This addin does critical work and does not
 * load any UI.
 */
final class ExtensionDTHeadlessCoreAddin implements Addin {
    public ExtensionDTHeadlessCoreAddin(){}

    /**
     * Registers the dynamic library provider for extension projects.
     */
    public void initialize(){
        // Registered in this startup addin, not a UI addin, so extension projects get their
        // classpath even in headless runs.
        JLibraryManager.getInstance().registerDynamicLibraryProvider(new ExtensionLibraryProvider());
    }
}
