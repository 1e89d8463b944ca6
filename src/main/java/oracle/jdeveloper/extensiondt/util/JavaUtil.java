package oracle.jdeveloper.extensiondt.util;

/**
 * A collection of utility java methods.
 */
public class JavaUtil {
}
