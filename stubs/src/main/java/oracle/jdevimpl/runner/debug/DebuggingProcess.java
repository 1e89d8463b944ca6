/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdevimpl.runner.debug;

import oracle.ide.Context;
import oracle.jdeveloper.runner.RunningProcess;

/** A run whose JVM listens for a debugger (see JStarter). */
public class DebuggingProcess extends RunningProcess
{
  public DebuggingProcess(Context context) { super(context); }
}
