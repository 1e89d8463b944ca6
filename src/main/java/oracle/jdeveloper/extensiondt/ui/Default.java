/*
 * A single-method hook that returns a string computed from the given text.
 */
package oracle.jdeveloper.extensiondt.ui;

public interface Default {
    String generate(String text);
}
