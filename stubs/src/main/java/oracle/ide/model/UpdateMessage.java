/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;

/**
 * Message sent to a node's observers. firePropertiesChanged wraps the events in a PROPERTY_CHANGED
 * message and delivers it through the node.
 */
public class UpdateMessage
{
  public static final int CHILD_REMOVED = 2;
  public static final int PROPERTY_CHANGED = 4;

  private final int _id;
  private final List<Object> _removed = new ArrayList<Object>();
  private PropertyChangeEvent[] _events;
  private Context _context;

  public UpdateMessage(int id, Object source)
  {
    _id = id;
  }

  public int getMessageID() { return _id; }

  public List<Object> getRemoveObjects() { return _removed; }

  public PropertyChangeEvent[] getPropertyChangeEvents() { return _events; }

  public void setContext(Context context) { _context = context; }

  public Context getContext() { return _context; }

  public static void firePropertiesChanged(Node node, PropertyChangeEvent[] events, Object source)
  {
    UpdateMessage m = new UpdateMessage(PROPERTY_CHANGED, source);
    m._events = events;
    node.notifyObservers(node, m);
  }
}
