/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.analyzer;

import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.transform.Transform;

/** A rule that offers transforms rather than reporting a fault. */
public class Assist extends Rule
{
  public Assist(String name, Category category, Localizer localizer, Transform... transforms)
  {
    super(name, category, localizer, transforms);
  }
}
