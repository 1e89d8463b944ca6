/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.controller;

import java.util.HashMap;
import java.util.Map;

/** An action registered by id; it makes its Command from the command class the manifest names. */
public class IdeAction
{
  private static final Map<Integer, IdeAction> _actions = new HashMap<Integer, IdeAction>();

  private final String _commandClass;

  private IdeAction(String commandClass)
  {
    _commandClass = commandClass;
  }

  public static synchronized IdeAction get(int id, String commandClass)
  {
    IdeAction a = _actions.get(id);
    if (a == null)
      _actions.put(id, a = new IdeAction(commandClass));
    return a;
  }

  public static synchronized IdeAction find(int id) { return _actions.get(id); }

  public Command createCommand() throws ReflectiveOperationException
  {
    return (Command) Class.forName(_commandClass, true, Thread.currentThread().getContextClassLoader())
      .getConstructor().newInstance();
  }
}
