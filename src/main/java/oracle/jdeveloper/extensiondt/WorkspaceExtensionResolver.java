/*
 * Resolves nothing: both lookups return null, so callers must handle null, not an empty
 * collection.
 */
package oracle.jdeveloper.extensiondt;

import java.util.Collection;

public class WorkspaceExtensionResolver implements ExtensionResolver
{
  @Override
  public AbstractDTExtension findExtension(final String id)
  {
    return null;
  }

  @Override
  public Collection<AbstractDTExtension> getExtensions()
  {
    return null;
  }
}
