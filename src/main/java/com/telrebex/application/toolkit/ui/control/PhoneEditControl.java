package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * @ignore
 **/
public class PhoneEditControl extends EditControl
{
	/**
	 * Creates an instance of this control. 
	 * @param application Reference to the application instance.
	 * @param id Reserved identifier for the control.
	 */
	public PhoneEditControl(UIApplication application, String id)
	{
		// 6 selects the phone control kind
		super(application, id, 6);
	}
}
