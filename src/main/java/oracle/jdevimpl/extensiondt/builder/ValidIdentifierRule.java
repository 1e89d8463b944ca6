/*
 * Requires the id to be one or more letters, digits, dots, hyphens or underscores: my.page-1
 * passes, my page fails.
 */
package oracle.jdevimpl.extensiondt.builder;

import oracle.jdeveloper.extensiondt.Res;

public final class ValidIdentifierRule extends RegexpRule
{
  public ValidIdentifierRule( String key )
  {
    super( key, ID_REGEXP, Res.get("BAD_IDENTIFIER_HEAD"), Res.get("BAD_IDENTIFIER") ); // NOI18N
  }

  private static final String ID_REGEXP="[\\.\\-A-Za-z0-9_]+"; // NOI18N
}
