/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.dialogs;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/** Message types as in JOptionPane: 0 error, 1 information, 2 warning, 3 question. */
public class MessagePanel extends JPanel
{
  private static final String[] ICONS =
    { "OptionPane.errorIcon", "OptionPane.informationIcon", "OptionPane.warningIcon", "OptionPane.questionIcon" };
  private final JLabel _icon = new JLabel();
  private final JLabel _title = new JLabel();
  private final JTextArea _text = new JTextArea();

  public MessagePanel()
  {
    super(new BorderLayout(12, 6));
    _title.setFont(_title.getFont().deriveFont(Font.BOLD));
    _text.setEditable(false);
    _text.setFocusable(false);
    _text.setOpaque(false);
    _text.setLineWrap(true);
    _text.setWrapStyleWord(true);
    _text.setColumns(40);
    add(_icon, BorderLayout.WEST);
    add(_title, BorderLayout.NORTH);
    add(_text, BorderLayout.CENTER);
  }

  public void setMessageType(int type)
  {
    _icon.setIcon(type >= 0 && type < ICONS.length ? UIManager.getIcon(ICONS[type]) : null);
  }

  public void setTitle(String title) { _title.setText(title); }

  public void setMessageText(String text)
  {
    _text.setText(text);
    // The wrapped height is known only once the area has its width.
    _text.setSize(_text.getPreferredSize().width, Short.MAX_VALUE);
  }
}
