/*
 * Turns the single-line edit control into a multi-line text area anchored at the top-left, and
 * offers moves of the cursor to the start or end of the text. Both moves apply only when the view
 * reports itself editable.
 */
package com.telrebex.android.core.ui.controls;

import android.text.Editable;
import android.view.Gravity;

import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ITextAreaControl;

public class TextAreaControlImpl extends EditControlImpl implements ITextAreaControl {

    public TextAreaControlImpl(Control control) {
        super(control, 0);
        ((EditTextView) this.m_textView).m_moveFocusOnEnterKeyPress = false;
        this.m_textView.setSingleLine(false);
        this.m_textView.setGravity(Gravity.LEFT | Gravity.TOP);
    }

    public void scrollToTheBeginning() {
        // Putting the cursor at offset 0 makes the EditText scroll it into view, which brings the
        // text back to its beginning.
        if (((EditTextView) m_textView).isEditable()) {
            ((EditTextView) m_textView).setSelection(0);
        }
    }

    public void scrollToTheEnd() {
        if (((EditTextView) m_textView).isEditable()) {
            // The cursor goes to the text's length, just past the last character.
            Editable text = ((EditTextView) m_textView).getText();
            ((EditTextView) m_textView).setSelection(text.length());
        }
    }
}
