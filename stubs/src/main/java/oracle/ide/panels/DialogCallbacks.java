/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.panels;

public interface DialogCallbacks
{
  void enableOKButton(boolean enable);
}
