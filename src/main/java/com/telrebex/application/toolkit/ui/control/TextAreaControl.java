/*
 * Multi-line text control backed by a platform text area widget. Styling accepts a container
 * style, from which it takes the font and the TextArea entry, or a text area style directly, and
 * applies it as an editable control style. Soft keyboard settings apply only when the widget
 * implements UsesSoftKeyboard; otherwise they are silently ignored. Scrolling and the input,
 * capitalization, correction and prediction modes are cast straight to ITextAreaControl and
 * forwarded.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.UsesSoftKeyboard;
import com.telrebex.application.toolkit.ui.platform.ITextAreaControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.TextAreaStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public class TextAreaControl extends TextControl {

    public TextAreaControl(UIApplication application, String name) {
        super(application, name);
        m_widget = UIPlatform.getControlFactory().createTextAreaControl(this);
    }

    @Override
    public void setVisualStyle(VisualStyleHider hider) {
        // The base style is applied first, and the text-area-specific values follow. Any unmatched
        // style type passes null on.
        super.setVisualStyle(hider);

        VisualStyle style = hider.getStyle();

        TextAreaStyle myStyle = null;
        if (style instanceof ContainerStyle) {
            applyFont(((ContainerStyle) style).getFont());
            myStyle = ((ContainerStyle) style).TextArea;
        } else if (style instanceof TextAreaStyle) {
            myStyle = (TextAreaStyle) style;
        }

        applyEditableControlStyle(myStyle);
    }

    public void setDoneButton(SoftKeyboardButton doneButton) {
        // The instanceof check makes these three methods no-ops on widgets without soft keyboard
        // support, unlike the methods below, which cast unconditionally.
        if (m_widget instanceof UsesSoftKeyboard)
            ((UsesSoftKeyboard) m_widget).setDoneButton(doneButton);
    }

    public void enableDoneButton(boolean enabled) {
        if (m_widget instanceof UsesSoftKeyboard)
            ((UsesSoftKeyboard) m_widget).enableDoneButton(enabled);
    }

    public void setHidesKeyboardOnFinishEditing(boolean hidesKeyboard) {
        if (m_widget instanceof UsesSoftKeyboard)
            ((UsesSoftKeyboard) m_widget).setHidesKeyboardOnFinishEditing(hidesKeyboard);
    }

    /**
     * An unconditional cast: a widget that is not an ITextAreaControl throws ClassCastException
     * here and in the mode setters.
     */
    public void scrollToTheEnd() {
        ((ITextAreaControl) m_widget).scrollToTheEnd();
    }

    public void scrollToTheBeginning() {
        ((ITextAreaControl) m_widget).scrollToTheBeginning();
    }

    /**
     * Mode values are passed unchanged; their meaning is defined by the widget.
     */
    public void setInputMode(int value) {
        ((ITextAreaControl) m_widget).setInputMode(value);
    }

    public void setCapitalizationMode(int value) {
        ((ITextAreaControl) m_widget).setCapitalizationMode(value);
    }

    public void setCorrectionMode(int value) {
        ((ITextAreaControl) m_widget).setCorrectionMode(value);
    }

    public void setPredictionMode(int value) {
        ((ITextAreaControl) m_widget).setPredictionMode(value);
    }

}
