/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Icons are the resources beside this class: a known name loads, an unknown one gives null. */
public final class OracleIcons
{
  private OracleIcons() { }

  public static boolean isKnownIcon(String name)
  {
    return name != null && OracleIcons.class.getResource(name) != null;
  }

  public static Icon getIcon(String name)
  {
    URL url = name == null ? null : OracleIcons.class.getResource(name);
    return url == null ? null : new ImageIcon(url);
  }

  public static Image toImage(Icon icon)
  {
    if (icon instanceof ImageIcon)
      return ((ImageIcon) icon).getImage();
    BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    icon.paintIcon(null, image.getGraphics(), 0, 0);
    return image;
  }
}
