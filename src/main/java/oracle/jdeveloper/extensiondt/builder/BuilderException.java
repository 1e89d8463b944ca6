/*
 * Checked exception for builder failures. Besides the message, it carries a key and an optional
 * heading text, and it can show itself to the user as an alert dialog.
 */
package oracle.jdeveloper.extensiondt.builder;

import java.awt.Component;

import oracle.jdeveloper.extensiondt.ui.Alert;

public final class BuilderException extends Exception {
  private final String _key;
  private final String _mainInstructionText;
  
  public BuilderException(String key, String message) {
    this(key, message, (String) null);
  }

  public BuilderException(String key, String message,
                          String mainInstructionText) {
    super(message);
    _key = key;
    _mainInstructionText = mainInstructionText;
  }
  
  /**
   * This form keeps the cause but always leaves the heading null.
   */
  public BuilderException(String key, String message, Throwable cause) {
    super(message, cause);
    _key = key;
    _mainInstructionText = null;
  }
  
  public String getMainInstructionText() {
    return _mainInstructionText;
  }
  
  public String getKey() {
    return _key;
  }

  /**
   * The heading passed to the Alert is null when the two-argument or cause constructor was used.
   */
  public void showMessageDialog(Component parent, String title) {
    new Alert(title, _mainInstructionText, getMessage()).run(parent);
  }
}
