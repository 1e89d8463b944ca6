/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package javax.ide.extension;

import org.w3c.dom.Element;

/** Handles the hook elements of one name in the manifests (declared by a hook-handler). */
public abstract class ExtensionHook
{
  String _provider;
  String _schemaLocation;

  /** The id of the extension that declared this hook handler. */
  public String getProvider() { return _provider; }

  public String getSchemaLocation() { return _schemaLocation; }

  /** Called by the registry for each matching hook element of each manifest. */
  protected void hookElement(String extensionId, Element element) {}
}
