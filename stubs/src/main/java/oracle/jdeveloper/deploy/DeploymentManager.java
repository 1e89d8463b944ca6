/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy;

import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.deploy.meta.MetadataException;

/** Sequence ids by name, and deployer factories by profile class. */
public final class DeploymentManager
{
  private static final Map<String, Integer> _sequences = new HashMap<String, Integer>();
  private static final Map<Class<?>, DeployerFactory> _factories = new HashMap<Class<?>, DeployerFactory>();

  private DeploymentManager() { }

  public static synchronized int getDeploymentSequenceId(String name)
  {
    return _sequences.computeIfAbsent(name, n -> _sequences.size() + 1);
  }

  /** The factory serves profileClass, which must be baseClass or a subclass of it. */
  public static synchronized void registerDeployerFactory(Class<?> profileClass, Class<?> baseClass,
                                                          DeployerFactory factory) throws MetadataException
  {
    if (!baseClass.isAssignableFrom(profileClass))
      throw new MetadataException(profileClass.getName() + " is not a " + baseClass.getName());
    _factories.put(profileClass, factory);
  }

  /** Runs the deployer that the factory of the shell's profile class (or nearest superclass) makes. */
  public static void deploy(int sequenceId, DeployShell shell, Object unused) throws DeployException
  {
    Deployer deployer = null;
    for (Class<?> c = shell.getProfile().getClass(); deployer == null && c != null; c = c.getSuperclass())
    {
      DeployerFactory factory;
      synchronized (DeploymentManager.class)
      {
        factory = _factories.get(c);
      }
      if (factory != null)
        deployer = factory.newDeployer(sequenceId, shell);
    }
    if (deployer == null)
      throw new DeployException("No deployer for " + shell.getProfile().getClass().getName() +
                                " in sequence " + sequenceId);
    deployer.deploy();
  }
}
