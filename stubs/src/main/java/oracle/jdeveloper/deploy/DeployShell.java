/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.deploy;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.dt.Profile;

/** One deployment: the profile, the IDE context, the log and named settings. */
public class DeployShell
{
  private final Profile _profile;
  private final Context _context;
  private final PrintWriter _log;
  private final Map<String, Object> _settings = new HashMap<String, Object>();

  public DeployShell(Profile profile, Context context, PrintWriter log)
  {
    _profile = profile;
    _context = context;
    _log = log;
  }

  public Profile getProfile() { return _profile; }

  public Context getContext() { return _context; }

  public PrintWriter getLogWriter() { return _log; }

  public void put(String key, Object value) { _settings.put(key, value); }

  public Object get(String key) { return _settings.get(key); }
}
