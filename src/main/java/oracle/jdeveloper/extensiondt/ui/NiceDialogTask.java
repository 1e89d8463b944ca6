package oracle.jdeveloper.extensiondt.ui;

import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;

/**
 * A task run by a {@code NiceDialog}, either as its validator or as
 * the task performed when the user presses {@code OK}.
 *
 */
public interface NiceDialogTask {
    /**
     * Performs the task.
     *
     * @param namespace the dialog's namespace
     * @param progress a progress monitor
     * @throws Exception if a general exception occurs
     */
    void perform(Namespace namespace, Progress progress) throws Exception;
}
