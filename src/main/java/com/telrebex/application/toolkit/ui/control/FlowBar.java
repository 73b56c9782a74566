/*
 * Toolbar built with false passed to ToolBar, whose widget is then set to a flow bar created by
 * the control factory.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IFlowBar;

public class FlowBar extends ToolBar {

	public FlowBar(UIApplication application, String name) {
		super(application, name, false);
		m_widget = UIPlatform.getControlFactory().createFlowBar(this);
	}
	
	private IFlowBar getFlowBarControl() {
		return (IFlowBar) m_widget;
	}
	

}
