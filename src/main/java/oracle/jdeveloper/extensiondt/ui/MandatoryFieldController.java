/*
 * Enables the surrounding dialog's OK button only while every registered text field holds
 * non-blank text. Each field gets a shared document listener, so any edit in any field re-checks
 * all fields and pushes the result through the context's dialog callbacks.
 */
package oracle.jdeveloper.extensiondt.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.ide.panels.TraversableContext;

public final class MandatoryFieldController {
    private final TraversableContext _context;
    /**
     * The fields are checked in the order they were added.
     */
    private final List<JTextComponent> _fields = new ArrayList<>();
    private final DocumentListener _documentListener = new DocumentChangeListener();

    public MandatoryFieldController(final TraversableContext context) {
        _context = context;
    }

    /**
     * Registers the field and starts listening. The OK state is not recalculated until the next
     * edit or an explicit update call.
     */
    public void addField(final JTextComponent field) {
        _fields.add(field);
        field.getDocument().addDocumentListener(_documentListener);
    }

    /**
     * Requires the context to have dialog callbacks set; NiceDialog installs them when it is
     * built.
     */
    public void update() {
        _context.getDialogCallbacks().enableOKButton(isReadyToCommit());
    }

    private boolean isReadyToCommit() {
        for (final JTextComponent field : _fields) {
            // Text is trimmed first, so a field holding only spaces counts as empty and keeps OK
            // disabled. With no fields registered the loop never runs and OK is enabled.
            if (field.getText().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * All three document events, including attribute-only changes, trigger the same full re-check.
     */
    private class DocumentChangeListener implements DocumentListener {
        @Override
        public void insertUpdate(final DocumentEvent e) {
            update();
        }

        @Override
        public void removeUpdate(final DocumentEvent e) {
            update();
        }

        @Override
        public void changedUpdate(final DocumentEvent e) {
            update();
        }
    }
}
