/*
 * Tests the dialog helpers: NiceDialog's validate-then-run cycle, MandatoryFieldController's OK
 * state, and TextDefaulter. Under java.awt.headless the dialogs read answers from the console.
 * ExtensionProjectFixture.capture feeds them a scripted input and returns what was printed.
 */
package oracle.jdeveloper.extensiondt.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdevimpl.extensiondt.ExtensionProjectFixture;

import org.junit.jupiter.api.Test;

/** Issue 7, the dialog helpers; under java.awt.headless the dialogs are answered on the console. */
class DialogHelpersTest
{
  /**
   * One mandatory Name field. onEntry marks it required, and onExit binds its text to "name" in
   * the dialog's data, which is what the validator and task read.
   */
  static final class Panel extends NiceTraversablePanel
  {
    final JTextField name = new JTextField();

    Panel()
    {
      FieldLayoutBuilder b = createLayoutBuilder();
      b.add(b.field().label().withText("&Name:").component(name));
    }

    protected void onEntry() { setupRequiredFields(name); }

    protected void onExit() { bind(name, "name"); }
  }

  @Test
  void niceDialogValidatesThenRunsItsTaskInTheBackgroundAndCloses() throws Exception
  {
    Context ide = new Context();
    List<String> ran = new ArrayList<String>();
    NiceDialog dialog = new NiceDialog.Builder(new Panel()).title("Make").ideContext(ide)
      .validator((data, progress) -> {
          if ("bad".equals(data.get("name")))
            throw new BuilderException("name", "Use another name", "The name is bad");
        })
      .task((data, progress) -> {
          if ("fail".equals(data.get("name")))
            throw new BuilderException(null, "The task failed");
          progress.setProgress(0.5);
          ran.add(data.get("name") + " on " + Thread.currentThread().getName() + " " + (data.find(Context.class) == ide));
        })
      .build();
    boolean[] ok = new boolean[1];
    // Input script: an empty name then y (OK disabled); "bad" then y (validator error); "fail"
    // then y (task error); "good" then y (task runs and the dialog closes).
    String out = ExtensionProjectFixture.capture("\ny\nbad\ny\nfail\ny\ngood\ny\n", null, () -> ok[0] = dialog.run());
    assertTrue(ok[0]);
    assertTrue(out.contains("Name: []: \nOK? [y/n]: y\nOK is disabled."), out);
    assertTrue(out.contains("[Make]\nThe name is bad\nUse another name\n"), out);
    assertTrue(out.contains("[Make]\nThe task failed\n"), out);
    // The task ran once, for "good", on a thread named after the title "Make", and the data holds
    // the IDE context given to the builder.
    assertEquals(List.of("good on Make true"), ran);
    // The namespace keeps the last bound name after the dialog closes.
    assertEquals("good", dialog.namespace().get("name"));

    NiceDialog cancelled = new NiceDialog.Builder(new Panel()).task((data, progress) -> ran.add("again")).build();
    ExtensionProjectFixture.capture("again\nn\n", null, () -> ok[0] = cancelled.run());
    // Answering n cancels, so run returns false and the task never runs.
    assertFalse(ok[0]);
    assertEquals(1, ran.size());

    NiceDialog noTask = new NiceDialog.Builder(new Panel()).title("Plain").build();
    ExtensionProjectFixture.capture("x\ny\n", null, () -> ok[0] = noTask.run());
    // Without a task, OK alone closes the dialog with true.
    assertTrue(ok[0], "no task: OK closes the dialog");
  }

  @Test
  void mandatoryFieldsEnableOkOnlyWhileEachHoldsText()
  {
    // The callbacks record each OK enabled state as the controller reports it.
    TraversableContext context = new TraversableContext(new Namespace(), 1);
    List<Boolean> ok = new ArrayList<Boolean>();
    context.setDialogCallbacks(ok::add);
    MandatoryFieldController c = new MandatoryFieldController(context);
    c.update();
    JTextField a = new JTextField();
    JTextField b = new JTextField();
    c.addField(a);
    c.addField(b);
    a.setText("x");
    b.setText("  ");
    // OK starts enabled with no fields and then stays disabled while either field is empty or
    // holds only spaces, as "  " does.
    assertEquals(List.of(true, false, false), ok);
    b.setText("y");
    assertTrue(ok.get(ok.size() - 1));
  }

  @Test
  void textDefaulterFollowsTheSourceUntilTheTargetIsEditedByHand()
  {
    JTextField source = new JTextField();
    JTextField target = new JTextField();
    // The source is trimmed before the function runs: "  Foo " becomes "FooImpl", while a blank
    // source empties the target.
    TextDefaulter t = new TextDefaulter(s -> s + "Impl");
    t.attach(source, target);
    source.setText("  Foo ");
    assertEquals("FooImpl", target.getText());
    source.setText(" ");
    assertEquals("", target.getText());
    // A hand edit of the target stops it from following the source.
    target.setText("Mine");
    source.setText("Bar");
    assertEquals("Mine", target.getText());
    assertThrows(NullPointerException.class, () -> new TextDefaulter(null));
    assertThrows(NullPointerException.class, () -> t.attach(source, null));
  }
}
