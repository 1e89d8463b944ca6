/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.dialogs;

import java.awt.Component;

import oracle.bali.ewt.dialog.JEWTDialog;

/** Real dialogs through JEWTDialog; under java.awt.headless they print, and confirm asks on the console. */
public final class MessageDialog
{
  private MessageDialog() { }

  public static void information(Component parent, String message, String title, String helpTopic)
  {
    show(parent, message, title, 1, 16);
  }

  public static boolean confirm(Component parent, String message, String title, String helpTopic)
  {
    return show(parent, message, title, 3, 1 | 2);
  }

  public static boolean optionalConfirm(String preferenceKey, Component parent, String message, String title,
                                        String helpTopic)
  {
    return confirm(parent, message, title, helpTopic);
  }

  private static boolean show(Component parent, String message, String title, int type, int buttons)
  {
    MessagePanel panel = new MessagePanel();
    panel.setMessageType(type);
    panel.setMessageText(message);
    JEWTDialog dialog = BaseMessageDialog.createDialog(parent, title, buttons);
    dialog.setContent(panel);
    return dialog.runDialog();
  }
}
