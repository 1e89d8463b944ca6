/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.extension;

import javax.ide.extension.ExtensionHook;

import oracle.javatools.data.HashStructure;

import org.w3c.dom.Element;

/** A hook whose elements are read into one HashStructure (attributes and children become keys). */
public abstract class HashStructureHook extends ExtensionHook
{
  private final HashStructure _hash = HashStructure.newInstance();

  public HashStructure getHashStructure() { return _hash; }

  protected void hookElement(String extensionId, Element element) { _hash.addElement(element); }
}
