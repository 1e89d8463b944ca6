/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

/**
 * Keeps a URL, open and dirty flags, and transient properties. open and close notify every
 * listener registered for a class the node is an instance of. notifyObservers hands each message
 * to the attached observers, iterating over a copy of the list.
 */
public class Node implements Element
{
  private static final Map<Class<?>, List<NodeListener>> _listeners = new LinkedHashMap<Class<?>, List<NodeListener>>();

  private URL _url;
  private boolean _open;
  private boolean _dirty;
  private final Map<String, Object> _transient = new HashMap<String, Object>();
  private final List<Observer> _observers = new ArrayList<Observer>();

  public Node() {}

  public Node(URL url) { _url = url; }

  public URL getURL() { return _url; }

  public void setURL(URL url) { _url = url; }

  public String getShortLabel() { return _url == null ? "" : URLFileSystem.getFileName(_url); }

  public Map<String, Object> getTransientProperties() { return _transient; }

  public static void addNodeListenerForType(Class<?> type, NodeListener listener)
  {
    synchronized (_listeners)
    {
      List<NodeListener> l = _listeners.get(type);
      if (l == null)
        _listeners.put(type, l = new ArrayList<NodeListener>());
      l.add(listener);
    }
  }

  private void fire(boolean opened)
  {
    List<NodeListener> hear = new ArrayList<NodeListener>();
    synchronized (_listeners)
    {
      for (Map.Entry<Class<?>, List<NodeListener>> e : _listeners.entrySet())
        if (e.getKey().isInstance(this))
          hear.addAll(e.getValue());
    }
    NodeEvent event = new NodeEvent(this);
    for (NodeListener l : hear)
    {
      if (opened)
        l.nodeOpened(event);
      else
        l.nodeWillClose(event);
    }
  }

  public boolean isOpen() { return _open; }

  /** Reads the node's file (if any) and tells the listeners of its type. */
  public void open() throws IOException
  {
    if (_open)
      return;
    openImpl();
    _open = true;
    fire(true);
  }

  public void close() throws IOException
  {
    if (!_open)
      return;
    fire(false);
    _open = false;
  }

  protected void openImpl() throws IOException {}

  public boolean isDirty() { return _dirty; }

  public void markDirty(boolean dirty) { _dirty = dirty; }

  public void save() throws IOException
  {
    saveImpl();
    _dirty = false;
  }

  protected void saveImpl() throws IOException {}

  public void attach(Observer observer) { _observers.add(observer); }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    for (Observer o : new ArrayList<Observer>(_observers))
      o.update(observed, change);
  }

  public String toString() { return getClass().getSimpleName() + "[" + _url + "]"; }
}
