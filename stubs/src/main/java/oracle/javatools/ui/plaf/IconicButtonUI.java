/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.ui.plaf;

import javax.swing.AbstractButton;

/** Makes a button show only its icon, with no border or filled area. */
public final class IconicButtonUI
{
  private IconicButtonUI() { }

  public static void install(AbstractButton button)
  {
    button.setBorderPainted(false);
    button.setContentAreaFilled(false);
    button.setFocusPainted(false);
  }
}
