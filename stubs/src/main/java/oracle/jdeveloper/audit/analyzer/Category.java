/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.analyzer;

import oracle.jdeveloper.audit.service.Localizer;

public class Category
{
  private final String _name;
  private final Localizer _localizer;

  public Category(String name, Localizer localizer)
  {
    _name = name;
    _localizer = localizer;
  }

  public String getLabel() { return _localizer.getString("category." + _name + ".label"); }
}
