package oracle.jdeveloper.extensiondt.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * This class encapsulates the text defaulting logic.
 *
 * Attaches itself to a source and a target text component.  The source
 * component is the "master" in the relationship.  The target component
 * is "slave", its text is set automatically to a default value based
 * on the source component's text and a Default.
 * <p>
 * When the source changes, the target component will be updated with
 * the default unless the target component's text has changed in which
 * case it will not be updated.
 */
public final class TextDefaulter {
    private JTextComponent        _source;   // source of defaults
    private DocumentListener      _sourceListener;
    private JTextComponent        _target;    // updated with defaults
    private DocumentListener      _targetListener;
    private final Default         _provider;  // creates defaults
    /**
     * Once set, nothing here clears it, so the target stops getting defaults for the life of this
     * object, even across detach() and attach().
     */
    private boolean               _fieldWasManuallyChanged;
    /**
     * True only while the source listener writes the target, so the target listener can tell those
     * writes from user edits.
     */
    private boolean               _inUpdate; // to prevent target listener firing

    /**
     * Constructs a new TextDefaulter with the specified default provider.
     * @param provider cannot be null
     */
    public TextDefaulter(Default provider){
        if (provider == null){
            throw new NullPointerException("provider is null ");
        }
        _provider = provider;
    }

    /**
     * Attaches to a source and target text compoments.  The source must
     * be non-null, updates from the source are provided to the Default.  The
     * target must be non-null, it is updated with defaults from the Default
     * if it has not been manually changed.
     * @param source non-null text input used to provide basis for defaults
     * @param target non-null text field updated with default provided with
     * the text from the source text input as the basis.
     *
     * @throws NullPointerException if source or target is null.
     *
     * @see #detach()
     */
    public void attach(JTextComponent source, JTextComponent target){
        if (source == null){
            throw new NullPointerException("source is null ");
        }
        if (target == null){
            throw new NullPointerException("target is null");
        }
        // Removes the listeners from any earlier pair first, so attaching again never leaves this
        // object listening to two sets of documents.
        detach();
        _source = source;
        _sourceListener = new SourceDocumentListener();
        _source.getDocument().addDocumentListener(_sourceListener);

        _target = target;
        _targetListener = new TargetDocumentListener();
        _target.getDocument().addDocumentListener(_targetListener);
    }

    /**
     * Detaches from source and target text components.  Safe to call this
     * even if this object as not attached yet.
     */
    public void detach(){
        if (_source != null){
            _source.getDocument().removeDocumentListener(_sourceListener);
            _source = null;
        }
        _sourceListener = null;

        if (_target != null){
            _target.getDocument().removeDocumentListener(_targetListener);
            _target = null;
        }
        _targetListener = null;
    }

    /**
     * helper to get an identity default.  The source text always is the
     * target text.
     */
    public static Default identityDefault(){
        return new Default(){
            public String generate(String sourceText){
                return sourceText;
            }
        };
    }

    private class TargetDocumentListener implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            update();
        }

        public void removeUpdate(DocumentEvent e){
            update();
        }
        public void changedUpdate(DocumentEvent e) {
            update();
        }

        /**
         * Any change made while no default is being written counts as manual, including setText
         * calls from other code.
         */
        private void update(){
            if (!_inUpdate){
                _fieldWasManuallyChanged = true;
            }
        }
    }

    /**
     * Pushes a fresh default into the target on every source change until the target has been
     * edited by hand.
     */
    private class SourceDocumentListener implements DocumentListener {
        public void insertUpdate(DocumentEvent e){
            update();
        }
        public void removeUpdate(DocumentEvent e){
            update();
        }
        public void changedUpdate(DocumentEvent e){
            update();
        }

        private void update(){
            // After a manual edit, source changes are ignored for good.
            if (_fieldWasManuallyChanged){
                // don't do anything
                return;
            }

            _inUpdate = true;// must set flag so target listener firing is ignored
            try {
                // A blank or whitespace-only source clears the target and never reaches the
                // provider. Otherwise the provider gets trimmed text, so "  Foo " becomes
                // generate("Foo").
                if (_source.getText().trim().length() == 0){
                    _target.setText("");
                } else {
                    _target.setText(_provider.generate(_source.getText().trim()));
                }
            }
            finally {
                // Cleared in finally so that if the provider throws, later user edits in the
                // target are still recorded as manual.
                _inUpdate = false;
            }
        }
    }
}
