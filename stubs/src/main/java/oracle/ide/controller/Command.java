/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.controller;

import oracle.ide.Context;
import oracle.ide.model.Node;

/**
 * Base command: subclasses implement doit, and getAffectedNodes returns the context's node, or an
 * empty array when there is no context or node.
 */
public abstract class Command
{
  public static final int NORMAL = 0;

  private final int _id;
  private final int _type;
  protected Context context;

  protected Command(int id) { this(id, NORMAL); }

  protected Command(int id, int type)
  {
    _id = id;
    _type = type;
  }

  public abstract int doit() throws Exception;

  public int undo() throws Exception { return 0; }

  public String getName() { return getClass().getSimpleName(); }

  public Node[] getAffectedNodes()
  {
    Node n = context == null ? null : context.getNode();
    return n == null ? new Node[0] : new Node[] { n };
  }

  public Context getContext() { return context; }

  public void setContext(Context context) { this.context = context; }
}
