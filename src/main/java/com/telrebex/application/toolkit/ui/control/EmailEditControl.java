/*
 * Edit control that passes the fixed style value 8 to the factory.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

public class EmailEditControl extends EditControl {
	
	public EmailEditControl(UIApplication application, String name) {
		super(application, name, 8);
	}
}
