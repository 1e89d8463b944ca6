/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/** The running host: start-up, active workspace/project, action ids and settings. */
public final class Ide
{
  /** The system property naming the platform directory (an IDE installation on this machine). */
  public static final String ORACLE_HOME_PROPERTY = "ide.oracle.home";

  private static volatile boolean _running;
  private static Workspace _activeWorkspace;
  private static Project _activeProject;
  private static Frame _mainWindow;
  private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();

  private Ide() {}

  /** Starts the host: reads the extension manifests on the class path and marks the Ide running. */
  public static synchronized void startup()
  {
    if (_running)
      return;
    ExtensionRegistry.getExtensionRegistry();
    _running = true;
  }

  public static boolean isRunning() { return _running; }

  public static String getOracleHomeDirectory() { return System.getProperty(ORACLE_HOME_PROPERTY); }

  public static String getProperty(String key, String defaultValue) { return System.getProperty(key, defaultValue); }

  /** One id per action name, the same on every call. */
  public static int findCmdID(String name)
  {
    synchronized (_cmdIds)
    {
      Integer id = _cmdIds.get(name);
      if (id == null)
        _cmdIds.put(name, id = _cmdIds.size() + 1);
      return id;
    }
  }

  public static synchronized Workspace getActiveWorkspace() { return _activeWorkspace; }

  public static synchronized void setActiveWorkspace(Workspace workspace) { _activeWorkspace = workspace; }

  public static synchronized Project getActiveProject() { return _activeProject; }

  public static synchronized void setActiveProject(Project project) { _activeProject = project; }

  /** The main window, or null when headless. */
  public static synchronized Frame getMainWindow()
  {
    if (_mainWindow == null && !GraphicsEnvironment.isHeadless())
      _mainWindow = new Frame("IDE");
    return _mainWindow;
  }
}
