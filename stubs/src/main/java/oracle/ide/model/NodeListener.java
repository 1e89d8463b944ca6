/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

public interface NodeListener
{
  void nodeOpened(NodeEvent event);

  void nodeWillClose(NodeEvent event);
}
