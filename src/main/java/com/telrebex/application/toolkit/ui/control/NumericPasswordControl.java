package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * @ignore
 */
public class NumericPasswordControl extends PasswordControl
{
	/**
	 * Default constructor.
	 * @param application Application instance that owns this control.
	 * @param id Arbitrary identifier to uniquely identify this object.
	 */
	public NumericPasswordControl(UIApplication application, String id)
	{
		// 1 selects the numeric control kind
		super(application, id, 1);
	}
	
}
