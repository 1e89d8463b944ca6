/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.library;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JLibraryManager
{
  private static final JLibraryManager INSTANCE = new JLibraryManager();

  private final List<DynamicLibraryProvider> _providers = new CopyOnWriteArrayList<DynamicLibraryProvider>();

  public static JLibraryManager getInstance() { return INSTANCE; }

  public void registerDynamicLibraryProvider(DynamicLibraryProvider provider) { _providers.add(provider); }

  /** The registered providers (read by PathsConfiguration). */
  public List<DynamicLibraryProvider> getDynamicLibraryProviders() { return _providers; }
}
