/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.dialogs;

import java.awt.Component;

import oracle.bali.ewt.dialog.JEWTDialog;

public class BaseMessageDialog
{
  public static JEWTDialog createDialog(Component parent, String title, int buttons)
  {
    return JEWTDialog.createDialog(parent, title, buttons);
  }
}
