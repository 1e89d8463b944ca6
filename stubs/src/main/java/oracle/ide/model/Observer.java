/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.model;

/** Hears the UpdateMessages a node sends (attach with Node.attach). */
public interface Observer
{
  void update(Object observed, UpdateMessage change);
}
