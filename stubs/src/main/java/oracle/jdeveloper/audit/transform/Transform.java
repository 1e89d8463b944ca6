/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit.transform;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.service.Localizer;

/** A fix or assist run on a class through its adapter. */
public abstract class Transform
{
  private final JavaTransformAdapter _adapter;
  private final String _name;
  private final Localizer _localizer;

  protected Transform(JavaTransformAdapter adapter, String name, Localizer localizer)
  {
    _adapter = adapter;
    _name = name;
    _localizer = localizer;
  }

  public JavaTransformAdapter getAdapter() { return _adapter; }

  public String getLabel() { return _localizer.getString("transform." + _name + ".label"); }

  public abstract void apply(JavaTransformContext context, SourceClass clazz);
}
