/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.runner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Node;

/** Starter factories by node class. */
public final class Runner
{
  private static final Runner RUNNER = new Runner();
  private final Map<Class<?>, List<AbstractStarterFactory>> _factories =
    new LinkedHashMap<Class<?>, List<AbstractStarterFactory>>();

  public static Runner getRunner() { return RUNNER; }

  public synchronized void registerStarterFactory(Class<?> nodeClass, AbstractStarterFactory factory)
  {
    _factories.computeIfAbsent(nodeClass, c -> new ArrayList<AbstractStarterFactory>()).add(factory);
  }

  /** The factories of the given kind registered for the node's class or one of its supertypes. */
  public synchronized List<AbstractStarterFactory> getStarterFactories(Node node, Class<?> kind)
  {
    List<AbstractStarterFactory> result = new ArrayList<AbstractStarterFactory>();
    for (Map.Entry<Class<?>, List<AbstractStarterFactory>> e : _factories.entrySet())
    {
      if (!e.getKey().isInstance(node))
        continue;
      for (AbstractStarterFactory f : e.getValue())
      {
        if (kind.isInstance(f) && !result.contains(f))
          result.add(f);
      }
    }
    return result;
  }
}
