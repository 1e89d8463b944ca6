/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.addin;

public final class XMLEditorAddin {
  private XMLEditorAddin() {}

  /** The stand-in host has no XML editor to open the nodes in, so there is nothing to register. */
  public static void register(Class<? extends XMLSourceNode> nodeClass, String suffix, String schema,
                              boolean defaultEditor) {}
}
