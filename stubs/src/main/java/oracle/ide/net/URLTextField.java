/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JTextField;

/** A text field holding a file path or a URL. */
public class URLTextField extends JTextField
{
  public URL getURL()
  {
    String text = getText().trim();
    if (text.length() == 0)
      return null;
    try
    {
      return text.indexOf(':') > 1 ? new URL(text) : new File(text).toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
