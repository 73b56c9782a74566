/*
 * Table panel constructed with the flags true and true, exposing a scroll-indicator setter that
 * affects only platform widgets supporting scroll indicators. _I_Panel returns this, so the cast
 * in the initializer holds.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.UIApplication;

public class ScrollableTablePanelCanvas extends TablePanel
{
	public ScrollableTablePanelCanvas(UIApplication uiApp, String id)
	{
		super(uiApp, id, true, true);
	}

	public void setScrollIndicator(ScrollIndicator scrollIndicator)
	{
		setScrollIndicatorInternal(scrollIndicator);
	}

	protected ScrollableTablePanelCanvas _I_ScrollableTablePanelCanvas()
	{
		return (ScrollableTablePanelCanvas) _I_Panel();
	}
}
