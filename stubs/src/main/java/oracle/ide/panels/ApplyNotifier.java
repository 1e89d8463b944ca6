/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.panels;

public interface ApplyNotifier
{
  void addApplyListener(ApplyListener listener);

  void removeApplyListener(ApplyListener listener);
}
