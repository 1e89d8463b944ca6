/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogHeader extends JPanel
{
  private final JLabel _image = new JLabel();
  private final JLabel _description = new JLabel();

  public DialogHeader()
  {
    super(new BorderLayout(8, 0));
    add(_description, BorderLayout.CENTER);
    add(_image, BorderLayout.EAST);
  }

  public void setHeaderImage(Image image) { _image.setIcon(image == null ? null : new ImageIcon(image)); }

  public void setHeaderDescription(String text) { _description.setText(text); }
}
