/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.controller;

import java.util.ArrayDeque;
import java.util.Deque;

/** Runs commands; commands run inside a begun transaction are grouped under its name. */
public final class CommandProcessor
{
  private static final CommandProcessor INSTANCE = new CommandProcessor();

  private final Deque<String> _transactions = new ArrayDeque<String>();

  public static CommandProcessor getInstance() { return INSTANCE; }

  public synchronized void beginTrans(String name) { _transactions.push(name); }

  public synchronized void endTrans()
  {
    if (!_transactions.isEmpty())
      _transactions.pop();
  }

  public int invoke(Command command) throws Exception
  {
    return command.doit();
  }
}
