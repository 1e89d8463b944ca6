/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

import java.util.EventListener;

public interface XmlModelListener extends EventListener {
  void listenerAttached(XmlModelEvent event);

  void invalidate(XmlModelEvent event);

  void modelChanged(XmlModelEvent event);

  void noChange(XmlModelEvent event);

  void listenerDetached(XmlModelEvent event);
}
