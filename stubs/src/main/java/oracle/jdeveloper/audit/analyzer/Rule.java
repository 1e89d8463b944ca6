/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.analyzer;

import java.util.Arrays;
import java.util.List;

import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.transform.Transform;

/** A rule an analyzer reports; disabled rules are not reported. */
public abstract class Rule
{
  private final String _name;
  private final Category _category;
  private final Localizer _localizer;
  private final List<Transform> _transforms;
  private boolean _enabled;

  protected Rule(String name, Category category, Localizer localizer, Transform... transforms)
  {
    _name = name;
    _category = category;
    _localizer = localizer;
    _transforms = Arrays.asList(transforms);
  }

  public Category getCategory() { return _category; }

  public String getLabel() { return _localizer.getString("rule." + _name + ".label"); }

  public List<Transform> getTransforms() { return _transforms; }

  public boolean isEnabled() { return _enabled; }

  public void setEnabled(boolean enabled) { _enabled = enabled; }
}
