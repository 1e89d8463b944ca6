/*
 * The base class for traversable panels. It keeps the TraversableContext received in onEntry and
 * routes entry and exit to protected hooks for subclasses. The bind helpers copy widget values
 * into that context under caller-chosen keys, where the dialog's validator and task can read them.
 * Required text fields go through one lazily created MandatoryFieldController, which switches OK
 * through the context's dialog callbacks. The widget setup helpers are static and need no context.
 */
package oracle.jdeveloper.extensiondt.ui;

import java.awt.KeyboardFocusManager;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

import oracle.ide.Context;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.plaf.IconicButtonUI;

public abstract class NiceTraversablePanel extends DefaultTraversablePanel {
    /**
     * Null until onEntry runs; context() and every helper that uses it depend on that call.
     */
    private TraversableContext context;
    private MandatoryFieldController mandatoryFields;

    protected final TraversableContext context() {
        return this.context;
    }

    public final Context ideContext() {
        return (Context) context().find(Context.class);
    }

    protected final MandatoryFieldController mandatoryFields() {
        // Created once, with the context current at the first call. The first call must therefore
        // come after onEntry, because the controller keeps that context.
        if (this.mandatoryFields != null) {
            return this.mandatoryFields;
        }
        this.mandatoryFields = new MandatoryFieldController(context());
        return this.mandatoryFields;
    }

    protected final FieldLayoutBuilder createLayoutBuilder() {
        return new FieldLayoutBuilder(this);
    }

    protected final void bind(final JTextComponent tc, final String key) {
        // Stores trimmed text, so "  a " becomes "a".
        context().put(key, tc.getText().trim());
    }

    protected final void bind(final JComboBox field, final String key) {
        context().put(key, field.getSelectedItem());
    }

    protected final void bind(final JToggleButton field, final String key) {
        // The selection is stored as a Boolean.
        context().put(key, field.isSelected());
    }

    protected final void bind(final URLTextField field, final String key) {
        context().put(key, field.getURL());
    }

    /**
     * After registering the fields, update runs once so OK matches the initial contents. For
     * example, an empty field disables OK straight away.
     */
    protected final MandatoryFieldController setupRequiredFields(final JTextComponent... components) {
        final MandatoryFieldController controller = mandatoryFields();
        for (final JTextComponent component : components) {
            controller.addField(component);
        }
        controller.update();
        return controller;
    }

    protected static final void setupIconicButton(final AbstractButton button,
            final Icon icon, final String tooltip) {
        IconicButtonUI.install(button);
        button.setIcon(icon);
        button.setToolTipText(tooltip);
    }

    protected static final void setupTextArea(final JTextArea area, final int rows) {
        area.setRows(rows);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        // Clearing the area's own traversal keys makes Tab and Shift+Tab use the inherited keys,
        // so they move focus rather than being typed into the text.
        area.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        area.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
    }

    @Override
    public final void onEntry(final TraversableContext dataContext) {
        this.context = dataContext;
        onEntry();
    }

    @Override
    public final void onExit(final TraversableContext dataContext) throws TraversalException {
        // The passed context is ignored; the one stored in onEntry stays in use.
        onExit();
    }

    protected void onEntry() {
    }

    protected void onExit() throws TraversalException {
    }
}
