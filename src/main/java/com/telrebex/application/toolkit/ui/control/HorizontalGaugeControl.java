/*
 * Gauge whose widget the control factory creates with 0 as its second argument, after the base
 * constructors have run.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;

public class HorizontalGaugeControl extends GaugeControl {

    public HorizontalGaugeControl(UIApplication application, String name) {
        super(application, name);
        m_widget = UIPlatform.getControlFactory().createGaugeControl(this, 0);
    }
    
}
