/* Stand-in for the host IDE (not the real one): only the members this project calls. */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * A modal dialog with OK (button flag 1, or 16 for a lone close button) and Cancel (flag 2). OK asks
 * the vetoable-change listeners first. Under java.awt.headless the dialog runs on the console: it
 * prints its texts, asks for each enabled field on System.in (an empty line keeps the value), then
 * asks "OK?"; end of input cancels.
 */
public class JEWTDialog extends JPanel
{
  private static final String CLOSING = "dialogClosing";
  private static BufferedReader _reader;
  private static InputStream _readerIn;

  private final Component _parent;
  private final String _title;
  private final JButton _ok = new JButton("OK");
  private final JButton _cancel = new JButton("Cancel");
  private final JPanel _center = new JPanel(new BorderLayout());
  private boolean _resizable = true;
  private volatile boolean _closed;
  private boolean _result;
  private JDialog _window;

  protected JEWTDialog(Component parent, String title, int buttons)
  {
    super(new BorderLayout(0, 8));
    _parent = parent;
    _title = title;
    add(_center, BorderLayout.CENTER);
    JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((buttons & (1 | 16)) != 0)
      row.add(_ok);
    if ((buttons & 2) != 0)
      row.add(_cancel);
    add(row, BorderLayout.SOUTH);
    _ok.addActionListener(e -> closeDialog(false));
    _cancel.addActionListener(e -> close(false));
  }

  public static JEWTDialog createDialog(Component parent, String title, int buttons)
  {
    return new JEWTDialog(parent, title, buttons);
  }

  public static boolean isDialogClosingEvent(PropertyChangeEvent evt)
  {
    return CLOSING.equals(evt.getPropertyName());
  }

  public String getTitle() { return _title; }

  public void setContent(Component content)
  {
    _center.removeAll();
    _center.add(content, BorderLayout.CENTER);
  }

  public void setDialogHeader(DialogHeader header) { add(header, BorderLayout.NORTH); }

  public void setResizable(boolean resizable) { _resizable = resizable; }

  public void setOKButtonEnabled(boolean enabled) { _ok.setEnabled(enabled); }

  /** Closes as OK once no listener vetoes, or as Cancel without asking. */
  public void closeDialog(boolean cancelled)
  {
    if (!cancelled)
    {
      try
      {
        fireVetoableChange(CLOSING, false, true);
      }
      catch (PropertyVetoException e)
      {
        return;
      }
    }
    close(!cancelled);
  }

  /** Shows the dialog and returns once it is closed: true for OK. */
  public boolean runDialog()
  {
    _closed = false;
    // Under java.awt.headless this stub never builds a window and answers on the console instead,
    // unlike the EWT class, which shows a Swing dialog (and Swing cannot create one headless).
    if (GraphicsEnvironment.isHeadless())
      return runOnConsole();
    Window owner = _parent instanceof Window ? (Window) _parent
        : _parent == null ? null : SwingUtilities.getWindowAncestor(_parent);
    _window = new JDialog(owner, _title, Dialog.ModalityType.APPLICATION_MODAL);
    _window.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    _window.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) { close(false); }
    });
    _window.setContentPane(this);
    if (_ok.getParent() != null)
      _window.getRootPane().setDefaultButton(_ok);
    _window.setResizable(_resizable);
    _window.pack();
    _window.setLocationRelativeTo(owner);
    _window.setVisible(true);
    return _result;
  }

  private void close(boolean ok)
  {
    _result = ok;
    _closed = true;
    if (_window != null)
    {
      _window.dispose();
      _window = null;
    }
  }

  private boolean runOnConsole()
  {
    System.out.println("[" + _title + "]");
    List<Component> inputs = new ArrayList<Component>();
    print(_center, inputs);
    // When there is no Cancel button, this stub's console mode closes as OK at once, without
    // reading any input or asking the vetoable-change listeners, whereas a shown dialog waits for
    // the user.
    if (_cancel.getParent() == null)
    {
      close(true);
      return true;
    }
    while (!_closed)
    {
      for (Component c : inputs)
      {
        if (c.isEnabled() && !ask(c))
        {
          close(false);
          return false;
        }
      }
      String answer = readLine("OK? [y/n]: ");
      if (answer == null || !answer.trim().toLowerCase().startsWith("y"))
      {
        close(false);
        return false;
      }
      if (!_ok.isEnabled())
      {
        System.out.println("OK is disabled.");
        continue;
      }
      closeDialog(false);
      // A listener may veto and finish the close later (then OK stays disabled meanwhile).
      SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
      Timer timer = new Timer(20, e -> { if (_closed || _ok.isEnabled()) loop.exit(); });
      timer.start();
      loop.enter();
      timer.stop();
    }
    return _result;
  }

  private void print(Container container, List<Component> inputs)
  {
    for (Component c : container.getComponents())
    {
      if (!c.isVisible())
        continue;
      if (c instanceof JComboBox || c instanceof JToggleButton ||
          c instanceof JTextComponent && ((JTextComponent) c).isEditable())
        inputs.add(c);
      else if (c instanceof JTextComponent)
        System.out.println(((JTextComponent) c).getText());
      else if (c instanceof JLabel && ((JLabel) c).getLabelFor() == null && ((JLabel) c).getText() != null &&
               ((JLabel) c).getText().length() > 0)
        System.out.println(((JLabel) c).getText());
      else if (c instanceof Container)
        print((Container) c, inputs);
    }
  }

  private boolean ask(Component c)
  {
    String label = labelOf(this, c);
    if (label == null)
      label = "Value";
    String line;
    if (c instanceof JComboBox)
    {
      JComboBox<?> box = (JComboBox<?>) c;
      List<Object> items = new ArrayList<Object>();
      for (int i = 0; i < box.getItemCount(); i++)
        items.add(box.getItemAt(i));
      line = readLine(label + " " + items + " [" + box.getSelectedItem() + "]: ");
      if (line != null && line.trim().length() > 0)
        box.setSelectedItem(line.trim());
    }
    else if (c instanceof JToggleButton)
    {
      JToggleButton button = (JToggleButton) c;
      line = readLine(button.getText() + " [y/n, " + (button.isSelected() ? "y" : "n") + "]: ");
      if (line != null && line.trim().length() > 0)
        button.setSelected(line.trim().toLowerCase().startsWith("y"));
    }
    else
    {
      JTextComponent field = (JTextComponent) c;
      line = readLine(label + " [" + field.getText() + "]: ");
      if (line != null && line.length() > 0)
        field.setText(line);
    }
    return line != null;
  }

  private static String labelOf(Container container, Component c)
  {
    for (Component child : container.getComponents())
    {
      if (child instanceof JLabel && ((JLabel) child).getLabelFor() == c)
        return ((JLabel) child).getText();
      if (child instanceof Container)
      {
        String label = labelOf((Container) child, c);
        if (label != null)
          return label;
      }
    }
    return null;
  }

  private static synchronized String readLine(String prompt)
  {
    System.out.print(prompt);
    System.out.flush();
    if (_reader == null || _readerIn != System.in)
    {
      _readerIn = System.in;
      _reader = new BufferedReader(new InputStreamReader(System.in));
    }
    try
    {
      String line = _reader.readLine();
      if (System.console() == null)
        System.out.println(line == null ? "" : line);
      return line;
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
