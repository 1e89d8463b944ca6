/*
 * A modal dialog built through Builder around a Traversable panel, with an optional validator and
 * a main task that runs on a background thread. run calls the panel's onEntry with the shared
 * namespace and then shows the dialog. When the user closes the dialog, DialogCloseListener
 * intercepts the close, calls the panel's onExit, runs the validator, starts CommitRunnable on a
 * new thread and vetoes the close. The progress monitor then decides what happens: if the task
 * succeeded, the dialog is closed programmatically; if it failed or was cancelled, the error is
 * reported and OK is enabled again. The panel, the validator and the task all read and write the
 * same TraversableContext.
 */
package oracle.jdeveloper.extensiondt.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.panels.ApplyListener;
import oracle.ide.panels.ApplyNotifier;
import oracle.ide.panels.DialogCallbacks;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.progress.DeterminateProgressMonitor;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.BuilderException;

/**
 * <p>A {@code JEWTDialog} with the following characteristics:</p>
 * <ul>
 * <li>A get/set facility allowing panel widget data to be managed by
 * the dialog implementation.</li>
 * <li>Data validation hooks</li>
 * <li>Separate tasks for dialog validation and execution</li>
 * <li>Execution of the task on a background thread with a progress
 * monitor; the dialog closes once the task has completed</li>
 * </ul>
 *
 */
public final class NiceDialog implements ApplyNotifier {
    /**
     * The panel shown as the dialog content. It receives onEntry when the dialog runs and onExit
     * when the user tries to close it.
     */
    private final Traversable traversable;
    /**
     * The namespace shared by the panel, the validator and the task. When an IDE context is given,
     * it is also stored here.
     */
    private final TraversableContext data;
    /**
     * A copy-on-write list, so listeners can be added or removed from another thread without
     * locking.
     */
    private final List<ApplyListener> applyListeners = new CopyOnWriteArrayList<>();
    private final JEWTDialog dialog;

    private NiceDialog(final Traversable traversable, final TraversableContext data,
            final boolean resizable, final boolean useStandardSize,
            final String headerText, final Icon headerIcon,
            final Component parent, final String title,
            final NiceDialogTask task, final NiceDialogTask validator,
            final Context ideContext) {
        this.traversable = traversable;
        this.data = data;
        // The IDE context is stored under the Context class name, so code that has only the
        // namespace can retrieve it.
        if (ideContext != null) {
            this.data.put(Context.class.getName(), ideContext);
        }
        this.dialog = JEWTDialog.createDialog(parent, title, 7);
        this.dialog.setContent(traversable.getComponent());
        this.dialog.setResizable(resizable);

        // With the standard size, the preferred size comes from the IDE's default dialog size
        // properties.
        if (useStandardSize) {
            this.dialog.setPreferredSize(standardDialogSize());
        }

        // A header is created only when at least one of icon or text is given, and each part is
        // set only if present.
        if (headerIcon != null || headerText != null) {
            final DialogHeader header = new DialogHeader();
            if (headerIcon != null) {
                header.setHeaderImage(OracleIcons.toImage(headerIcon));
            }
            if (headerText != null) {
                header.setHeaderDescription(headerText);
            }
            this.dialog.setDialogHeader(header);
        }

        // Lets panels switch the OK button through the context. MandatoryFieldController uses this
        // to keep OK disabled while required fields are blank.
        data.setDialogCallbacks(new DialogCallbacks() {
            public void enableOKButton(final boolean ok) {
                NiceDialog.this.dialog.setOKButtonEnabled(ok);
            }
        });

        // A traversable that is also an ApplyListener is registered automatically.
        if (traversable instanceof ApplyListener) {
            addApplyListener((ApplyListener) traversable);
        }

        // Every close attempt goes through this listener, which vetoes the close that starts the
        // task and closes the dialog itself later.
        this.dialog.addVetoableChangeListener(new DialogCloseListener(validator, task));
    }

    /**
     * Returns the dialog's namespace object for direct data access.
     *
     * @return the dialog's namespace object
     */
    public Namespace namespace() {
        return this.data;
    }

    /**
     * Initializes the dialog's data model and runs the dialog.
     *
     * @return the result of running the dialog
     */
    public boolean run() {
        // onEntry runs first so the panel has its context, and the data it fills in from it,
        // before the dialog appears.
        this.traversable.onEntry(this.data);
        return this.dialog.runDialog();
    }

    /**
     * @param applyListener the listener to add
     * @throws NullPointerException if {@code applyListener} is {@code null}
     */
    public void addApplyListener(final ApplyListener applyListener) {
        // Rejected explicitly here, so a null listener fails at registration rather than being
        // stored in the list.
        if (applyListener == null) {
            throw new NullPointerException("applyListener is null");
        }
        this.applyListeners.add(applyListener);
    }

    public void removeApplyListener(final ApplyListener applyListener) {
        this.applyListeners.remove(applyListener);
    }

    private static Dimension standardDialogSize() {
        // The 700 x 500 fallback is used when the IDE is not running or a property fails to parse.
        final Dimension defaultSize = new Dimension(700, 500);

        if (Ide.isRunning()) {
            final String defaultWidth = Ide.getProperty("Ide.DefaultDialogWidth", "700");
            final String defaultHeight = Ide.getProperty("Ide.DefaultDialogHeight", "500");
            try {
                // Width is assigned before height is parsed. For example, properties "800" and
                // "abc" give 800 x 500: the width is updated, the height parse throws, and the
                // height keeps its default.
                defaultSize.width = Integer.parseInt(defaultWidth);
                defaultSize.height = Integer.parseInt(defaultHeight);
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return defaultSize;
    }

    private void report(final Exception e) {
        // TraversalException and BuilderException show their own message over the panel, the
        // BuilderException also using the dialog title. Any other exception goes to the IDE's
        // feedback manager.
        if (e instanceof TraversalException) {
            ((TraversalException) e).showMessageDialog(this.traversable.getComponent());
        } else if (e instanceof BuilderException) {
            ((BuilderException) e).showMessageDialog(this.traversable.getComponent(), this.dialog.getTitle());
        } else {
            FeedbackManager.reportException(e);
        }
    }

    /**
     * Turns the first close request into validation plus a background commit, and lets through
     * only the close it triggers itself after a successful task.
     */
    private class DialogCloseListener implements VetoableChangeListener {
        private final NiceDialogTask validator;
        private final NiceDialogTask task;
        /**
         * Set to true only on the event thread, just before the programmatic close after a
         * successful task. It is never reset, so every later event passes unvetoed.
         */
        private boolean reentry = false;

        private DialogCloseListener(final NiceDialogTask validator, final NiceDialogTask task) {
            this.validator = validator;
            this.task = task;
        }

        @Override
        public void vetoableChange(final PropertyChangeEvent evt) throws PropertyVetoException {
            // Without this check, the programmatic close would be vetoed again and would start the
            // task a second time.
            if (this.reentry) {
                // the task has completed and the dialog is now being closed programmatically
                return;
            }

            // Other vetoable property changes on the dialog are not affected.
            if (!JEWTDialog.isDialogClosingEvent(evt)) {
                return;
            }
            // onExit runs first so the panel can write its widget values into the namespace before
            // the validator reads them. A veto from any step is a PropertyVetoException, which is
            // not a RuntimeException, so it skips the later steps and reaches the dialog.
            // Unexpected runtime errors are reported and also veto.
            try {
                exitTraversable(evt);
                validate(evt);
                commitInBackground(evt);
            } catch (final RuntimeException e) {
                FeedbackManager.reportException(e);
                vetoClose(evt);
            }
        }

        /**
         * Runs on the event thread with a no-op progress. A null validator always passes. Any
         * exception from it is reported and blocks the close.
         */
        private void validate(final PropertyChangeEvent evt) throws PropertyVetoException {
            if (this.validator == null) {
                return;
            }

            try {
                this.validator.perform(NiceDialog.this.data, Progress.nullProgress());
            } catch (final Exception e) {
                report(e);
                vetoClose(evt);
            }
        }

        /**
         * Only TraversalException is handled here. A runtime exception from onExit reaches the
         * catch in vetoableChange.
         */
        private void exitTraversable(final PropertyChangeEvent evt) throws PropertyVetoException {
            try {
                NiceDialog.this.traversable.onExit(NiceDialog.this.data);
            } catch (final TraversalException e) {
                report(e);
                vetoClose(evt);
            }
        }

        /**
         * OK is disabled while the task runs, which stops a second commit. The close is always
         * vetoed here; the real close comes later from the progress monitor.
         */
        private void commitInBackground(final PropertyChangeEvent evt) throws PropertyVetoException {
            NiceDialog.this.dialog.setOKButtonEnabled(false);

            final CommitRunnable runnable = new CommitRunnable(this.task);
            // The progress is attached before the thread starts, so the task reports to the
            // monitor instead of the no-op default.
            runnable.setProgress(createProgress(runnable));

            // The thread is named after the dialog title.
            final Thread thread = new Thread(runnable, NiceDialog.this.dialog.getTitle());
            thread.start();

            vetoClose(evt);
        }

        /**
         * Adapts the Progress interface to a 0 to 100 monitor. The monitor's close override
         * decides the outcome: if the task failed or was cancelled, the dialog stays open with OK
         * re-enabled; if it succeeded, the dialog is closed.
         */
        private Progress createProgress(final CommitRunnable runnable) {
            final DeterminateProgressMonitor monitor = new DeterminateProgressMonitor(
                    NiceDialog.this.traversable.getComponent(),
                    NiceDialog.this.dialog.getTitle()) {
                @Override
                public void close() {
                    super.close();
                    // The runnable records its exception before it calls finished in its finally
                    // block, so the outcome is known at this point.
                    if (isCanceled() || runnable.exception() != null) {
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                // A cancelled run is not reported, even if it also failed; only
                                // failures of uncancelled runs are shown.
                                if (!isCanceled() && runnable.exception() != null) {
                                    NiceDialog.this.report(runnable.exception());
                                }
                                NiceDialog.this.dialog.setOKButtonEnabled(true);
                            }
                        });
                    } else {
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                // The flag is set before closeDialog so that vetoableChange lets
                                // the resulting closing event through.
                                DialogCloseListener.this.reentry = true;
                                NiceDialog.this.dialog.closeDialog(false);
                            }
                        });
                    }
                }
            };

            monitor.setMinimum(0);
            monitor.setMaximum(100);

            return new Progress() {
                @Override
                public boolean isCanceled() {
                    return monitor.isCanceled();
                }

                @Override
                public void setProgress(final double percent) {
                    // The fraction is scaled and truncated. For example, 0.255 gives 25, and the
                    // initial 0.1 gives 10.
                    monitor.setProgress((int) (100 * percent));
                }

                @Override
                public void finished() {
                    monitor.finish();
                }
            };
        }

        private void vetoClose(final PropertyChangeEvent evt) throws PropertyVetoException {
            // Always throws. This is the one way the listener refuses a close, and the message is
            // empty.
            throw new PropertyVetoException("", evt);
        }
    }

    /**
     * Runs the task off the event thread and keeps any failure so the monitor can report it on the
     * event thread.
     */
    private class CommitRunnable implements Runnable {
        /**
         * Starts as a no-op progress, so run works even if setProgress is never called.
         */
        private Progress progress = Progress.nullProgress();
        private Exception exception;
        private final NiceDialogTask task;

        CommitRunnable(final NiceDialogTask task) {
            this.task = task;
        }

        public void setProgress(final Progress progress) {
            this.progress = progress;
        }

        public Exception exception() {
            return this.exception;
        }

        @Override
        public void run() {
            try {
                // Shows 10 percent before the task begins.
                this.progress.setProgress(0.1);
                this.exception = null;
                // A null task succeeds at once, so the dialog simply closes after validation.
                if (this.task != null) {
                    this.task.perform(NiceDialog.this.data, this.progress);
                }
            } catch (final RuntimeException re) {
                FeedbackManager.reportException(re);
                this.exception = new BuilderException(null, "Unexpected runtime exception ", re);
            } catch (final Exception e) {
                this.exception = e;
            } finally {
                // Runs after success and after failure alike: the monitor finishes and OK is
                // enabled again on the event thread.
                this.progress.finished();
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        NiceDialog.this.dialog.setOKButtonEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * Defaults are a dialog that is not resizable, uses no standard size, has no header, title,
     * validator or task, and uses a fresh namespace.
     */
    public static class Builder {
        private final Traversable traversable;
        private TraversableContext data;
        private boolean useStandardSize = false;
        private boolean resizable = false;
        private String headerText = null;
        private Icon headerIcon = null;
        private Component parent = null;
        private String title = null;
        private NiceDialogTask task;
        private NiceDialogTask validator;
        private Context ideContext;

        public Builder(final Traversable traversable) {
            this.traversable = traversable;

            namespace(null);
            final Window window = IdeUtil.findActiveModalWindow();
            // Parents to the active modal window when there is one, otherwise to the IDE main
            // window; parent() can override this.
            this.parent = window != null ? window : IdeUtil.getMainWindow();
        }

        public Builder ideContext(final Context context) {
            this.ideContext = context;
            return this;
        }

        public Builder namespace(final Namespace data) {
            // A TraversableContext is used directly and shared with the caller. Any other
            // namespace, or a new one when null, is wrapped in a new TraversableContext.
            if (data instanceof TraversableContext) {
                this.data = (TraversableContext) data;
            } else {
                this.data = new TraversableContext(data != null ? data : new Namespace(), 1);
            }
            return this;
        }

        public Builder validator(final NiceDialogTask validator) {
            this.validator = validator;
            return this;
        }

        public Builder task(final NiceDialogTask task) {
            this.task = task;
            return this;
        }

        public Builder useStandardSize(final boolean useStandardSize) {
            this.useStandardSize = useStandardSize;
            return this;
        }

        public Builder resizable(final boolean resizable) {
            this.resizable = resizable;
            return this;
        }

        public Builder headerText(final String headerText) {
            this.headerText = headerText;
            return this;
        }

        public Builder headerIcon(final Icon headerIcon) {
            this.headerIcon = headerIcon;
            return this;
        }

        public Builder parent(final Component parent) {
            this.parent = parent;
            return this;
        }

        public Builder title(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call creates a new dialog, but every dialog built from the same Builder shares one
         * data object.
         */
        public NiceDialog build() {
            return new NiceDialog(this.traversable, this.data, this.resizable, this.useStandardSize,
                    this.headerText, this.headerIcon, this.parent, this.title, this.task, this.validator,
                    this.ideContext);
        }
    }
}
