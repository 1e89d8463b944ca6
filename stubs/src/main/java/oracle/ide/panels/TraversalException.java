/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.panels;

import java.awt.Component;

import oracle.javatools.dialogs.MessageDialog;

public class TraversalException extends Exception
{
  public TraversalException(String message) { super(message); }

  public void showMessageDialog(Component parent)
  {
    MessageDialog.information(parent, getMessage(), "Error", null);
  }
}
