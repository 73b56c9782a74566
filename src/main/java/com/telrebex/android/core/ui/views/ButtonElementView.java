/*
 * A radio button whose button drawable is built from a ButtonElement: TabHeader elements get a
 * TabButtonDrawable and all other elements get a plain ButtonElementDrawable. The suggested
 * minimum width and height come from that drawable's intrinsic size, so measurement follows the
 * drawable rather than any text.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.widget.RadioButton;

import com.telrebex.android.core.ui.drawables.ButtonElementDrawable;
import com.telrebex.android.core.ui.drawables.TabButtonDrawable;
import com.telrebex.application.toolkit.ui.control.ButtonElement;
import com.telrebex.application.toolkit.ui.panel.TabHeader;

/**
 * Render a RadioButton using {@link TabButtonDrawable} or
 * {@link ButtonElementDrawable}
 */
public class ButtonElementView extends RadioButton {
    private ButtonElementDrawable m_drawable;
    private ButtonElement m_buttonElement;

    public ButtonElementView(Context context, ButtonElement buttonElement) {
        super(context);

        m_buttonElement = buttonElement;

        // TabHeader is checked first because it is cast to a TabHeader here and is also accepted
        // as a ButtonElement.
        if (m_buttonElement instanceof TabHeader) {
            m_drawable = new TabButtonDrawable((TabHeader) m_buttonElement);
        } else {
            m_drawable = new ButtonElementDrawable(m_buttonElement);
        }

        // Force no padding
        // setup padding again after image changes
        setButtonDrawable(m_drawable);
        // This has to run after setButtonDrawable; in the other order, any padding set while
        // installing the drawable would remain.
        setPadding(0, 0, 0, 0);
    }

    public ButtonElement getButtonElement() {
        return m_buttonElement;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        // With this override, measuring starts from at least the drawable's intrinsic size.
        return m_drawable.getIntrinsicWidth();
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return m_drawable.getIntrinsicHeight();
    }
}
