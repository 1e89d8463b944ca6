/*
 * A message dialog built from a title, an optional main instruction and detail text, shown on
 * demand over a parent component. Each call to run builds a new message panel and dialog.
 */
package oracle.jdeveloper.extensiondt.ui;

import java.awt.Component;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.javatools.dialogs.BaseMessageDialog;
import oracle.javatools.dialogs.MessagePanel;

public final class Alert {
    private final String _title;
    private final String _detailText;
    private final String _mainInstructionText;

    /**
     * mainInstructionText may be null. In that case the panel gets no title and shows only the
     * detail text.
     */
    public Alert(final String title, final String mainInstructionText, final String detailText) {
        _title = title;
        _mainInstructionText = mainInstructionText;
        _detailText = detailText;
    }

    /**
     * Places the message panel inside a dialog created for the parent with the stored title, then
     * runs it.
     */
    public void run(final Component parent) {
        final MessagePanel messagePanel = new MessagePanel();
        messagePanel.setMessageType(1);
        if (_mainInstructionText != null) {
            messagePanel.setTitle(_mainInstructionText);
        }
        messagePanel.setMessageText(_detailText);

        final JEWTDialog dialog = BaseMessageDialog.createDialog(parent, _title, 16);
        dialog.setContent(messagePanel);
        dialog.runDialog();
    }
}
