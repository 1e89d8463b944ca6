/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.panels;

import java.awt.Component;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel implements Traversable
{
  public Component getComponent() { return this; }

  public void onEntry(TraversableContext dataContext) { }

  public void onExit(TraversableContext dataContext) throws TraversalException { }
}
