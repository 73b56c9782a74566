package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * The class IntegerEditControl implements edit controls that accept only
 * integer input.
 */
public class IntegerEditControl extends EditControl {
	/**
	 * Class constructor.
	 * 
	 * @param application The application object.
	 * @param name The name of this control.
	 */
	public IntegerEditControl(UIApplication application, String name) {
		// The third argument goes to EditControl unchanged. This class adds no behaviour of its
		// own.
		super(application, name, 5);
	}
}
