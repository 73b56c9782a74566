package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Supports secure entry of a PIN.
 **/
public class PinControl extends SecureEditControl
{
	/**
	 * Creates an instance of this control.
	 * @param application Reference to the application instance.
	 * @param id Reserved identifier for the control.
	 */
	public PinControl(UIApplication application, String id)
	{
		// 5 selects the PIN control kind
		super(application, id, 5);
	}	
}
