/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.panels;

import oracle.ide.util.Namespace;

/** Reads and writes go to the wrapped namespace, so both share one set of data. */
public class TraversableContext extends Namespace
{
  private final Namespace _data;
  private DialogCallbacks _callbacks;

  public TraversableContext(Namespace data, int direction) { _data = data; }

  @Override
  public <T> T get(String key) { return _data.get(key); }

  @Override
  public void put(String key, Object value) { _data.put(key, value); }

  public DialogCallbacks getDialogCallbacks() { return _callbacks; }

  public void setDialogCallbacks(DialogCallbacks callbacks) { _callbacks = callbacks; }
}
