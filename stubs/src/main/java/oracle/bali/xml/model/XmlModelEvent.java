/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model;

import java.util.EventObject;

public class XmlModelEvent extends EventObject {
  private final boolean _domTreeChanged;

  public XmlModelEvent(AbstractModel model, boolean domTreeChanged) {
    super(model);
    _domTreeChanged = domTreeChanged;
  }

  public boolean isDomTreeChanged() { return _domTreeChanged; }
}
