/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.ide.panels;

import java.util.EventListener;

public interface ApplyListener extends EventListener
{
}
