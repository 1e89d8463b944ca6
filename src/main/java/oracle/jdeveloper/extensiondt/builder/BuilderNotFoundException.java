/*
 * Unchecked failure raised when a builder cannot be found or created.
 */
package oracle.jdeveloper.extensiondt.builder;

public final class BuilderNotFoundException extends RuntimeException {
  public BuilderNotFoundException(String message) {
    super(message);
  }
}
