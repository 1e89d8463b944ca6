/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.panels;

import java.awt.Component;

public interface Traversable
{
  Component getComponent();

  void onEntry(TraversableContext dataContext);

  void onExit(TraversableContext dataContext) throws TraversalException;
}
