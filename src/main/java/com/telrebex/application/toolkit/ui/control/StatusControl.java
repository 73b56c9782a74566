/*
 * Text control backed by a platform status widget. Applying a style accepts either a container
 * style, whose font is applied and whose Status entry is used, or a status style used directly.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.StatusStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public class StatusControl extends TextControl {

    public StatusControl(UIApplication application, String name) {
        super(application, name);
        m_widget = UIPlatform.getControlFactory().createStatusControl(this);
    }

    @Override
    public void setVisualStyle(VisualStyleHider hider) {
        // The base style is applied first, so the status-specific values below are applied after
        // it.
        super.setVisualStyle(hider);

        VisualStyle style = hider.getStyle();

        StatusStyle myStyle = null;
        // Any other style type leaves myStyle null, and that null is passed to applyControlStyle.
        if (style instanceof ContainerStyle) {
            applyFont(((ContainerStyle) style).getFont());
            myStyle = ((ContainerStyle) style).Status;
        } else if (style instanceof StatusStyle) {
            myStyle = (StatusStyle) style;
        }

        applyControlStyle(myStyle);
    }

}
