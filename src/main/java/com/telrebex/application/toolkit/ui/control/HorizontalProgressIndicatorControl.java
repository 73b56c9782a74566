package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;

/**
 * The class HorizontalProgressIndicatorControl implements a horizontal step
 * progress indicator control. This control is used to indicate graphically that
 * a task is proceeding in steps.
 */
public class HorizontalProgressIndicatorControl
		extends ProgressIndicatorControl {
	/**
	 * Class constructor. This constructor creates a horizontal progress
	 * indicator control.
	 * 
	 * @param application The application object.
	 * @param name Name of the control.
	 */
	public HorizontalProgressIndicatorControl(UIApplication application,
			String name) {
		super(application, name);

		// The factory receives this control as the owner of the new platform widget. The 0 is
		// passed through as is.
		m_widget =
				UIPlatform.getControlFactory()
						.createProgressIndicatorControl(
								this,
								0);
	}
}
