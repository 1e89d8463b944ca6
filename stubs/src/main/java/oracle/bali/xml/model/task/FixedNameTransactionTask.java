/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.xml.model.task;

import java.util.logging.Level;
import java.util.logging.Logger;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

/**
 * Runs performTask in one transaction of the model: committed when it ends normally, rolled back
 * when it throws or hands an XmlCommitException to handleThrownXmlCommitException.
 */
public abstract class FixedNameTransactionTask {
  private final String _name;
  private XmlCommitException _handled;

  public FixedNameTransactionTask(String name) { _name = name; }

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;

  /** True when the task was committed; a failure is logged and rolled back. */
  public boolean run(AbstractModel model) {
    try {
      return execute(model);
    } catch (XmlCommitException e) {
      handleThrownXmlCommitException(model, e, _name);
    } catch (RuntimeException e) {
      logException(model, e, _name, Level.SEVERE);
    }
    return false;
  }

  public void runThrowingXCE(AbstractModel model) throws XmlCommitException {
    if (!execute(model))
      throw _handled;
  }

  private boolean execute(AbstractModel model) throws XmlCommitException {
    _handled = null;
    boolean ok = false;
    model.beginTransaction();
    try {
      performTask(model);
      ok = _handled == null;
      if (ok)
        model.commitTransaction();
    } finally {
      if (!ok)
        model.abortTransaction();
    }
    return ok;
  }

  /** Logs the exception; called inside performTask, it also makes the transaction roll back. */
  protected void handleThrownXmlCommitException(AbstractModel model, XmlCommitException e, String txnName) {
    _handled = e;
    logException(model, e, txnName, Level.WARNING);
  }

  protected void logException(AbstractModel model, Throwable t, String txnName, Level level) {
    Logger.getLogger(FixedNameTransactionTask.class.getName()).log(level, txnName + ": " + t.getMessage(), t);
  }
}
