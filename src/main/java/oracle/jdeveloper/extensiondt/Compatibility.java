package oracle.jdeveloper.extensiondt;

import javax.ide.util.Version;

/**
 * A utility class for issues that apply to some but not all IDE builds.
 */
public final class Compatibility {

    private static final String IDE_11JM9 = "11.1.1.0.12.00.00";

    private Compatibility() {}

    /**
     * Determine whether the IDE has a problem with creating a Java
     * application from a JNLP file.
     *
     * @param platform Platform to use.
     * @return True if working around bug6040767.
     */
    public static boolean hasBug6040767(Platform platform) {
        return isIdeBeforeVersion(platform, IDE_11JM9);
    }

    /**
     * Determine whether the IDE has a problem with multiple extension projects
     * associated with the same target platform.
     * @param platform Platform to use.
     * @return True if the IDE does have bug5668987.
     */

    public static boolean hasBug5668987(Platform platform) {
        return isIdeBeforeVersion(platform, IDE_11JM9);
    }


    /**
     * Returns true, meaning the issue is assumed present, when the platform has no "oracle.ide"
     * extension, when its version cannot be parsed, or when the parsed version is strictly below
     * expectedVersion.
     */
    private static boolean isIdeBeforeVersion(Platform platform,
                String expectedVersion) {
        // The IDE extension is taken from the given platform, so the check
        // follows the platform the user has selected.
        AbstractDTExtension oracleIdeExtension =
            platform.findExtension("oracle.ide");
        if (oracleIdeExtension == null) {
            // Assume the IDE has the bug, if it's not in the platform.
            return true;
        }
        String versionString = oracleIdeExtension.getVersion();
        try {
            Version version = new Version(versionString);
            return version.compareTo(new Version(expectedVersion)) < 0;
        } catch (NumberFormatException e) {
            return true;
        }

    }
}
