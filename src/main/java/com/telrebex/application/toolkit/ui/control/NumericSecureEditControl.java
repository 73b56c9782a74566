package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Represents a secure edit control that is designed to accept numbers.
 **/
public class NumericSecureEditControl extends SecureEditControl
{
	/**
	 * Creates an instance of the control.
	 * @param application Reference to the application instance.
	 * @param id Reserved identifier.
	 */
	public NumericSecureEditControl(UIApplication application, String id)
	{
		// 1 selects the numeric control kind
		super(application, id, 1);
	}

}
