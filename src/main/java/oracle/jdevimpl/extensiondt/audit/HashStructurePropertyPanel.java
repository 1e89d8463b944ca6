/*
 * Dialog panel that gathers the property's name, type and default value for
 * AddHSAPropertyTransform. On exit it binds them into the dialog namespace under "name", "type"
 * and "default", which the transform's task and validation rules read. The type list offers
 * String, four primitives and two oracle structure types. Picking a structure type disables the
 * default field, matching the transform's rule that defaults are ignored for oracle types.
 */
package oracle.jdevimpl.extensiondt.audit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.ide.panels.TraversalException;
import oracle.javatools.controls.SimpleComboBoxModel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.extensiondt.ui.NiceTraversablePanel;
import oracle.jdeveloper.extensiondt.util.CollectionUtil;

final class HashStructurePropertyPanel extends NiceTraversablePanel {
  private final JTextField name = new JTextField();
  private final JComboBox type = new JComboBox();
  private final JTextField defaultValue = new JTextField();

  final static String KEY_NAME = "name";
  final static String KEY_TYPE = "type";
  final static String KEY_DEFAULT = "default";

  public HashStructurePropertyPanel() {
    FieldLayoutBuilder b = createLayoutBuilder();
    b.add(b.field().label().withText(getString("HSA_NAME")).component(name));
    b.add(b.field().label().withText(getString("HSA_TYPE")).component(type));
    b.add(b.field().label().withText(getString("HSA_DEFAULT")).component(defaultValue));
    setupTypes();
  }

  @Override
  protected void onEntry() {
    // Marks the name field as required each time the panel is entered.
    setupRequiredFields(name);
  }

  @Override
  protected void onExit() throws TraversalException {
    // Binding happens only on exit, so the validators and task see values as they were when the
    // user left the panel.
    bind(name, KEY_NAME);
    bind(type, KEY_TYPE);
    bind(defaultValue, KEY_DEFAULT);
  }

  private void setupTypes() {
    type.setModel(new SimpleComboBoxModel(CollectionUtil.list("String",
                                 "boolean",
                                 "int",
                                 "long",
                                 "double",
                                 "float",
                                 "oracle.javatools.data.HashStructure",
                                 "oracle.javatools.data.ListStructure")
    ));
    // The listener is added after this selection, so it does not fire for the initial String
    // choice; the default field simply starts enabled.
    type.setSelectedIndex(0);
    type.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String type = (String)HashStructurePropertyPanel.this.type.getSelectedItem();
        // Any type starting with oracle, which here means the two structure types, turns the
        // default field off; every other type turns it back on.
        defaultValue.setEnabled(!type.startsWith("oracle")); // Disable default for objects
      }
    });
  }

  private static final String getString(String key){
    return Res.get(key);
  }
}
