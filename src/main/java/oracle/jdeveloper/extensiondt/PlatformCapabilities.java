/*
 * Works out the features a platform offers, once, when the object is built, and then answers has
 * queries from a fixed set. It first reads boolean flags from ide/bin/edt.properties under the
 * installation root. It then probes the platform's class loader for marker classes. The probe goes
 * through PlatformDefinition.getPlatform, so it may populate a Platform and build its class
 * loader.
 */
package oracle.jdeveloper.extensiondt;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/**
 * Maintains a set of features that a platform may support.
 */
public final class PlatformCapabilities {
    private final Set<Capability> _capabilities = new HashSet<Capability>();

    /**
     * Package-private; PlatformDefinition.capabilities creates it. The properties file is read
     * before the classes are probed.
     */
    PlatformCapabilities(PlatformDefinition platform, Context context) {
        super();

        loadFromPropertiesFile(platform);
        findDerivedCapabilities(platform, context);
    }

    public boolean has(Capability capability) {
        // Null is rejected instead of simply returning false.
        if (capability == null)
            throw new NullPointerException("capability is null");
        return _capabilities.contains(capability);
    }

    public String toString() {
        return "Capabilities [" + _capabilities + "]";
    }

    private void findDerivedCapabilities(PlatformDefinition pd, Context context) {
        // Reuses the Platform cached on the context's workspace when there is one; otherwise a new
        // instance is built for this probe alone.
        Platform platform = pd.getPlatform(context);
        findClassCapabilities(platform);
    }

    private void findClassCapabilities(Platform platform) {
        classCapability(platform,
                        "oracle.ide.extension.RegisteredByExtension",
                        Capability.REGISTRATION_ANNOTATION);
    }

    private void classCapability(Platform platform, String className,
                                 Capability capability) {
        if (!isClassDefined(platform, className))
            return;
        _capabilities.add(capability);
    }

    private boolean isClassDefined(Platform platform, String className) {
        ClassLoader classLoader = platform.getClassLoader();
        try {
            // Passing false avoids running the class's static initializers; only
            // ClassNotFoundException counts as absent, and other loading errors propagate.
            Class.forName(className, false, classLoader);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private void loadFromPropertiesFile(PlatformDefinition platform) {
        try {

            URL capabilitiesFile =
                URLFactory.newURL(platform.getInstallationRoot(),
                                  "ide/bin/edt.properties");
            Map<String, String> properties =
                loadProperties(capabilitiesFile);

            for (Map.Entry<String, String> property :
                 properties.entrySet()) {
                // Only values that read as "true", ignoring case, add a capability; any other
                // value, such as "yes", is skipped.
                if (!Boolean.valueOf(property.getValue()))
                    continue;
                _capabilities.add(Capability.fromPropertyName(property.getKey()));
            }

        }
        catch (IOException e) {
            // An I/O failure is printed and leaves whatever capabilities were added before it.
            e.printStackTrace();
        }
    }

    private static Map<String, String> loadProperties(URL url) throws IOException {

        Properties properties = new Properties();
        // A missing file gives an empty map, so the platform simply has no flag capabilities.
        if (!URLFileSystem.isRegularFile(url)) {
            return toMap(properties);
        }

        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(URLFileSystem.openInputStream(url));
            properties.load(bis);
            return toMap(properties);
        }
        finally {
            if (bis != null) {
                // The stream is closed on every path; an error while closing propagates as an
                // IOException.
                bis.close();
            }
        }
    }

    private static Map<String, String> toMap(Properties properties) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The raw cast relies on Properties.load having stored only String keys and values.
        map.putAll((Map)properties);
        return map;
    }
}
