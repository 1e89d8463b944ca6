/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.runner;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.runner.AbstractStarterFactory;
import oracle.ide.runner.RunProcess;
import oracle.ide.runner.Runner;
import oracle.ide.runner.Starter;

/**
 * Runs the context's selected node (or its node) with the first registered factory of
 * getStarterFactorySubClass() that can start it; the project is the default run target.
 */
public class RunningProcess implements RunProcess, JRunProcess
{
  protected boolean considerDefaultRunTarget = true;
  private final Context _context;

  public RunningProcess(Context context) { _context = context; }

  public Context getContext() { return _context; }

  protected Class getStarterFactorySubClass() { return JStarterFactory.class; }

  public boolean start()
  {
    Element[] selection = _context.getSelection();
    Node node = selection != null && selection.length > 0 && selection[0] instanceof Node
      ? (Node) selection[0] : _context.getNode();
    List<String> errors = new ArrayList<String>();
    Starter starter = findStarter(node, errors);
    if (starter == null && considerDefaultRunTarget)
      starter = findStarter(_context.getProject(), errors);
    if (starter == null)
    {
      System.out.println("Cannot run " + (node == null ? "nothing" : node.getURL()) +
                         (errors.isEmpty() ? "" : ": " + errors));
      return false;
    }
    return starter.start();
  }

  private Starter findStarter(Node node, List<String> errors)
  {
    if (node == null)
      return null;
    for (AbstractStarterFactory factory : Runner.getRunner().getStarterFactories(node, getStarterFactorySubClass()))
    {
      Object data = factory.canStart(this, node, errors);
      Starter starter = data == null ? null : factory.createStarter(this, node, data);
      if (starter != null)
        return starter;
    }
    return null;
  }
}
