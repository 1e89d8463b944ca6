/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.runner;

import oracle.ide.Context;

public interface JRunProcess
{
  Context getContext();
}
