/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.util;

import java.awt.Dialog;
import java.awt.Window;

import oracle.ide.Ide;

public final class IdeUtil
{
  private IdeUtil() {}

  public static Window findActiveModalWindow()
  {
    for (Window w : Window.getWindows())
      if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing())
        return w;
    return null;
  }

  public static Window getMainWindow() { return Ide.getMainWindow(); }
}
