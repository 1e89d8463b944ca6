package oracle.jdeveloper.extensiondt;

/**
 * Capabilities of the ExtensionDesignTime platform.
 */
public enum Capability {
    /**
     * Capability to provide hot-deploy functionality.
     */
    HOT_DEPLOY("hotDeploy"),

    /**
     * Capability to provide an isolated extension processor plugin layer.
     */
    PROCESSOR_PLUGINS("extensionProcessorPlugins"),

    /**
     * Capability to register an extension processor plugin through a
     * ExtensionProcessorPlugin annotation on the extension processor plugin
     * implementation class.
     */
    REGISTRATION_ANNOTATION,

    /**
     * The pseudo-capability for a property name that this version of the
     * IDE doesn't recognize. It should not be directly registered.
     */
    UNRECOGNIZED;

    private final String _propertyName;

    Capability(String propertyName) {
        _propertyName = propertyName;
    }

    /**
     * Constants with no property name get the empty string rather than null.
     */
    Capability() {
        _propertyName = "";
    }

    String propertyName() {
        return _propertyName;
    }

    /**
     * Returns UNRECOGNIZED for any name no constant declares. A null name throws
     * NullPointerException.
     */
    static Capability fromPropertyName(String propertyName) {
        for (Capability c : values()) {
            if (propertyName.equals(c._propertyName)) {
                return c;
            }
        }
        return UNRECOGNIZED;
    }

}
