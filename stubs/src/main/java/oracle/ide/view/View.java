/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.view;

import java.awt.Component;

import oracle.ide.Ide;

public class View
{
  public Component getGUI() { return Ide.getMainWindow(); }
}
