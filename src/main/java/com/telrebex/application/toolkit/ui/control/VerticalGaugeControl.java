package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;

public class VerticalGaugeControl extends GaugeControl {
    /*--------------------------------------------------------------------------------

        C O N S T R U C T O R

    --------------------------------------------------------------------------------*/

    /**
     * Vertical gauge.
     * 
     * @param application      application
     * @param name             name of control
     */
    public VerticalGaugeControl(UIApplication application, String name)   {
        super(application, name);
        // Assigned after super() returns, so this widget replaces whatever m_widget the superclass
        // constructor left. The fixed argument 3 goes to the factory.
        m_widget = UIPlatform.getControlFactory().createGaugeControl(this, 3);
    }
}
