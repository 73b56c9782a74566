package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;

/**
 * The class HorizontalRangedGaugeControl implements a horizontal ranged gauge
 * control. This control is used to indicate graphically some measured or
 * calculated amount.
 */
public class HorizontalRangedGaugeControl extends RangedGaugeControl {
	/**
	 * Class constructor. This constructor creates a horizontal ranged gauge
	 * control.
	 * 
	 * @param application The application object.
	 * @param name Name of the control.
	 */
	public HorizontalRangedGaugeControl(UIApplication application, String name) {
		super(application, name);

		// The factory receives this control as the owner of the new platform widget. The false
		// flag is passed through as is and is not stored here.
		m_widget =
				UIPlatform.getControlFactory().createRangedGaugeControl(this,
						false);
	}
}
