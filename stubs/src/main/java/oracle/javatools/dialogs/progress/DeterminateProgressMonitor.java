/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.javatools.dialogs.progress;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.ProgressMonitor;

/** A Swing ProgressMonitor; none under java.awt.headless, where nobody can cancel. */
public class DeterminateProgressMonitor
{
  private final ProgressMonitor _monitor;

  public DeterminateProgressMonitor(Component parent, String title)
  {
    _monitor = GraphicsEnvironment.isHeadless() ? null : new ProgressMonitor(parent, title, null, 0, 100);
  }

  public void setMinimum(int min) { if (_monitor != null) _monitor.setMinimum(min); }

  public void setMaximum(int max) { if (_monitor != null) _monitor.setMaximum(max); }

  public void setProgress(int progress) { if (_monitor != null) _monitor.setProgress(progress); }

  public boolean isCanceled() { return _monitor != null && _monitor.isCanceled(); }

  public void finish() { close(); }

  public void close() { if (_monitor != null) _monitor.close(); }
}
