/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.runner;

import java.util.List;

import oracle.ide.model.Node;

public abstract class AbstractStarterFactory
{
  public abstract String getName();

  /** Non-null data when this factory can start the node; reasons it cannot may go to errors. */
  public abstract Object canStart(RunProcess runProcess, Node node, List<String> errors);

  public abstract Starter createStarter(RunProcess runProcess, Node node, Object data);
}
