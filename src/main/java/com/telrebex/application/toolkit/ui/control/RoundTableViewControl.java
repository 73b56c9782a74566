/*
 * TableViewControl whose constructor always passes a fixed third argument of 1 to the superclass.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

public class RoundTableViewControl extends TableViewControl {
	public RoundTableViewControl(UIApplication application, String styleName) {
		super(application, styleName, 1);	
	}
	
}
