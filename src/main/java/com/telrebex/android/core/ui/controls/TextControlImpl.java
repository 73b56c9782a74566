/*
 * Base for controls backed by an Android TextView, kept in m_textView, which subclasses must
 * create. It maps text, fonts and colour state onto the view. An opt-in automatic layout flag
 * decides whether text and font changes also request a new layout, while a redraw is always
 * requested.
 */
package com.telrebex.android.core.ui.controls;

import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import com.telrebex.android.core.ui.FontProvider;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ITextControl;

/**
 * Wraps android {@link TextView}
 */
public abstract class TextControlImpl extends ControlImpl implements ITextControl {

    protected TextView m_textView;
    
    /**
     * Stays false unless requestAutomaticLayout is called; nothing here clears it again.
     */
    private boolean autoLayout;
    
    public TextControlImpl(Control control) {
        super(control);
        this.autoLayout = false;
    }
    
    public void requestAutomaticLayout() {
        autoLayout = true;
    }
    
    protected boolean needAutomaticLayout() {
        return this.autoLayout;
    }

    @Override
    public String getText() {
        // Converts the view's CharSequence so callers get a plain String with no spans.
        return m_textView.getText().toString();
    }

    @Override
    public void setText(String text) {
        m_textView.setText(text);
        
        // A layout pass is requested only in automatic mode, so without it a longer text keeps the
        // view's old size.
        if (needAutomaticLayout()) {
            m_textView.requestLayout();
        }
        
        m_textView.invalidate();
    }
    
    @Override
    public void setFont(ApplicationFont font) {
        // A null font is ignored, leaving the current typeface, size and flags unchanged.
        if (font != null) {
            //Set attributes
            m_textView.setTypeface(FontProvider.getTypeFaceForFont(font), FontProvider.getStyleForFont(font));
            
            // Starts from the current flags so other paint flags survive; each of the two text
            // decoration flags is then set or cleared to match the font.
            int paintFlags = m_textView.getPaintFlags();
            
            if (font.isUnderlined()) {
                paintFlags |= Paint.UNDERLINE_TEXT_FLAG;
            }
            else {
                paintFlags &= ~Paint.UNDERLINE_TEXT_FLAG;
            }

            if (font.isStrikeThrough()) {
                paintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
            }
            else {
                paintFlags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
            }

            m_textView.setPaintFlags(paintFlags);
            // Size is in scaled pixels, so the user's system font scale also affects it.
            m_textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.getSize());
            
            if (needAutomaticLayout()) {
                m_textView.requestLayout();
            }
            
            //Invalidate to see the font changes even if the text has not changed
            m_textView.invalidate();
        }
    }
    
    @Override
    protected void updateForeColorStateList() {
        // Uses a colour state list so the text colour follows the view's enabled, focused and
        // pressed states.
        m_textView.setTextColor(getColorStateList());
    }
}
