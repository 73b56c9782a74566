/*
 * Form panel constructed with the extra flag true. It adds a public scroll-indicator setter, which
 * has effect only when the platform widget supports scroll indicators.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.UIApplication;

public class ScrollableFormPanel extends FormPanel
{
	public ScrollableFormPanel(UIApplication uiApp, String id)
	{
		super(uiApp, id, true);
	}

	public void setScrollIndicator(ScrollIndicator scrollIndicator)
	{
		setScrollIndicatorInternal(scrollIndicator);
	}

	protected ScrollableFormPanel _I_ScrollableFormPanel()
	{
		return (ScrollableFormPanel) _I_Panel();
	}
}
