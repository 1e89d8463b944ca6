/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.runner;

import oracle.ide.Context;

public interface RunProcess
{
  Context getContext();
}
