/*
 * Wraps a platform separator widget, created in the constructor, and forwards width and height
 * straight to it without storing anything locally.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ISeparatorControl;

public class SeparatorControl extends HeavyweightControl {

    public SeparatorControl(UIApplication application, String name) {
        super(application, name);
        // The factory receives this control, and the resulting widget is what the size accessors
        // cast to ISeparatorControl.
        m_widget = UIPlatform.getControlFactory().createSeparator(this);
    }

    /**
     * Left empty, so no model value is ever written back from a separator.
     */
    @Override
    protected void setModelValueFromControl(int modelId) {
    }

    public final int getWidth() {
        return ((ISeparatorControl) m_widget).getWidth();
    }

    public final void setWidth(int width) {
        ((ISeparatorControl) m_widget).setWidth(width);
    }

    public final int getHeight() {
        return ((ISeparatorControl) m_widget).getHeight();
    }

    public final void setHeight(int height) {
        ((ISeparatorControl) m_widget).setHeight(height);
    }

}
