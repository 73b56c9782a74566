/*
 * Table panel constructed with the flags true and false, exposing a scroll-indicator setter that
 * affects only platform widgets supporting scroll indicators. _I_Panel returns this, so the cast
 * in the initializer holds.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.UIApplication;

public class ScrollableTablePanel extends TablePanel
{
	public ScrollableTablePanel(UIApplication uiApp, String id)
	{
		super(uiApp, id, true, false);
	}

	public void setScrollIndicator(ScrollIndicator scrollIndicator)
	{
		setScrollIndicatorInternal(scrollIndicator);
	}

	protected ScrollableTablePanel _I_ScrollableTablePanel()
	{
		return (ScrollableTablePanel) _I_Panel();
	}
}
