/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.service;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Texts of rules, categories and transforms from a resource bundle, such as "rule.<name>.label". */
public final class Localizer
{
  private final ResourceBundle _bundle;

  private Localizer(ResourceBundle bundle) { _bundle = bundle; }

  public static Localizer instance(Class<?> bundleClass)
  {
    return new Localizer(ResourceBundle.getBundle(bundleClass.getName()));
  }

  /** The text of the key, or the key itself when the bundle has none. */
  public String getString(String key)
  {
    try
    {
      return _bundle.getString(key);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
  }
}
