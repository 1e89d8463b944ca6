/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.jdeveloper.audit;

import oracle.ide.Addin;

/** An addin whose initialize() registers its analyzers with the Auditor. */
public abstract class AbstractAuditAddin implements Addin
{
  public abstract Class[] getAnalyzers();

  public void initialize()
  {
    Auditor.register(getAnalyzers());
  }
}
