package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;

public class VerticalRangedGaugeControl extends RangedGaugeControl {
    /*--------------------------------------------------------------------------------

        C O N S T R U C T O R

    --------------------------------------------------------------------------------*/

    /**
     * Vertical ranged gauge.
     * 
     * @param application      application
     * @param name             name of control
     */
    public VerticalRangedGaugeControl(UIApplication application, String name)   {
        super(application, name);
        // Assigned after super() returns, replacing any earlier widget. Unlike the other two
        // vertical controls, this factory call takes a boolean.
        m_widget = UIPlatform.getControlFactory().createRangedGaugeControl(this, true);
    }
}
