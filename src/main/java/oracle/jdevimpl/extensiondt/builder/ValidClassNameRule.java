/*
 * Accepts the value under its key only when it is non-null, contains a dot, and JotNames accepts
 * it as a class name; MyPage fails the dot test, while com.x.MyPage goes on to the name check.
 */
package oracle.jdevimpl.extensiondt.builder;

import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.java.legacy.JotNames;

final class ValidClassNameRule extends ValidationRule
{
  public ValidClassNameRule( String key )
  {
    super( key, Res.get("INVALID_CLASSNAME_HEAD"), Res.get("INVALID_CLASSNAME") ); // NOI18N
    _key = key;
  }

  @Override
  protected boolean validate( Namespace data )
  {
    String className=(String)data.get(_key);
    if (null==className)return false;

    // Must contain at least two pieces
    if (className.indexOf('.')==-1)return false;

    return JotNames.isValidClassName( className );
  }

  private final String _key;
}
