/*
 * Validation rule that passes only when the value under its data key is non-null and the whole
 * value matches a pattern compiled once in the constructor.
 */
package oracle.jdevimpl.extensiondt.builder;

import java.util.regex.Pattern;

import oracle.ide.util.Namespace;

class RegexpRule extends ValidationRule
{
  public RegexpRule( String key,
                     String regexp,
                     String messageHead,
                     String messageBody )
  {
    super( key, messageHead, messageBody );
    _regexp = Pattern.compile( regexp );
  }

  @Override
  final protected boolean validate( Namespace data )
  {
    String value=(String)data.get(getDataKey());
    if (null==value)return false;
    // matches() needs the entire value to match, so patterns need no anchors.
    return _regexp.matcher(value).matches();
  }

  private final Pattern _regexp;
}
