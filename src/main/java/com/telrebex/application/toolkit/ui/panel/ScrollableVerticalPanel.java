/*
 * Vertical panel constructed with the flag true, adding a scroll-indicator setter that affects
 * only platform widgets supporting scroll indicators. Its initializer returns the result of
 * _I_Panel, which is this.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.UIApplication;

public class ScrollableVerticalPanel extends VerticalPanel
{
	public ScrollableVerticalPanel(UIApplication uiApp, String id)
	{
		super(uiApp, id, true);
	}

	public void setScrollIndicator(ScrollIndicator scrollIndicator)
	{
		setScrollIndicatorInternal(scrollIndicator);
	}

	protected ScrollableVerticalPanel _I_ScrollableVerticalPanel()
	{
		return (ScrollableVerticalPanel) _I_Panel();
	}
}
