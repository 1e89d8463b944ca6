/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/** Lays out labelled fields one per row: label left, field filling the rest. A '&' in the text marks the mnemonic. */
public class FieldLayoutBuilder
{
  private final Container _container;
  private int _row;

  public FieldLayoutBuilder(Container container)
  {
    _container = container;
    _container.setLayout(new GridBagLayout());
  }

  public Field field() { return new Field(); }

  public void add(Field field)
  {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = _row++;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    if (field._label != null)
    {
      c.gridx = 0;
      _container.add(field._label, c);
    }
    c.gridx = 1;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    _container.add(field._component, c);
  }

  public static final class Field
  {
    private JLabel _label;
    private Component _component;

    public Field label()
    {
      _label = new JLabel();
      return this;
    }

    public Field withText(String text)
    {
      int amp = text.indexOf('&');
      if (amp >= 0 && amp + 1 < text.length())
      {
        text = text.substring(0, amp) + text.substring(amp + 1);
        _label.setDisplayedMnemonic(text.charAt(amp));
      }
      _label.setText(text);
      return this;
    }

    public Field component(Component component)
    {
      _component = component;
      if (_label != null)
        _label.setLabelFor(component);
      return this;
    }
  }
}
