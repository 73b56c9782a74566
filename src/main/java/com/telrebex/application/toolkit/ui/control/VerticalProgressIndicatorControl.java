package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;

public class VerticalProgressIndicatorControl extends ProgressIndicatorControl {
    /*--------------------------------------------------------------------------------

        C O N S T R U C T O R

    --------------------------------------------------------------------------------*/

    /**
     * Vertical progress indicator.
     * 
     * @param application      application
     * @param name             name of control
     */
    public VerticalProgressIndicatorControl(UIApplication application, String name)   {
        super(application, name);
        // Assigned after super() returns, so this widget replaces any m_widget set by the
        // superclass constructor. It is created with the fixed argument 3.
        m_widget = UIPlatform.getControlFactory().createProgressIndicatorControl(this, 3);
    }
}
