package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ISwitcherControl;

/**
 * Lightweight control that forwards count, height percentage, style and focused index to a
 * platform switcher widget. Focus changes reported back by the widget are relayed to the listeners
 * that can receive them.
 */
public class SwitcherControl extends LightweightControl implements SwitcherControlActionCallback {

    /**
     * Values intended for setStyle, which passes them to the widget unchanged.
     */
    public static final int STYLE_CIRCLE = 0;
    public static final int STYLE_SQUARE = 1;

    public SwitcherControl(UIApplication application, String name) {
        super(application, name);
        m_widget = UIPlatform.getControlFactory().createSwitcherControl(this);
    }

    public void setCount(int count) {
        ((ISwitcherControl) m_widget).setCount(count);
    }

    /**
     * The parameter is a percentage and is forwarded as given.
     */
    public void setHeight(int heightPercent) {
        ((ISwitcherControl) m_widget).setHeight(heightPercent);
    }

    public void setStyle(int defaultStyle) {
        ((ISwitcherControl) m_widget).setStyle(defaultStyle);
    }

    public void setFocusedIndex(int index) {
        ((ISwitcherControl) m_widget).setFocusedIndex(index);
    }

    @Override
    protected void setModelValueFromControl(int modelId) {
    }

    @Override
    public void fireFocusedChanged(int index) {
        // Iterates all registered listeners but notifies only SwitcherControlActionListener
        // instances; other listener types are skipped without error.
        for (ControlActionListener listener : getActionListeners()) {
            if (listener instanceof SwitcherControlActionListener)
                ((SwitcherControlActionListener) listener).onFocusChanged(this, index);
        }
    }
}
