/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.controls;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

public class SimpleComboBoxModel extends DefaultComboBoxModel<Object>
{
  public SimpleComboBoxModel(Collection<?> items) { super(items.toArray()); }
}
