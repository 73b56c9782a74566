/*
 * Horizontal panel whose platform widget is a scrollable table panel from the panel factory. It
 * adds reveal and scroll indicator support. The platform calls fireOnReveal and fireOnConceal,
 * which hand off to the container's reveal and conceal notification.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.ScrollableContainerListenerCallback;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IScrollableTablePanel;

public class ScrollableHorizontalPanel extends HorizontalPanel implements ScrollableContainerListenerCallback
{
	public ScrollableHorizontalPanel(UIApplication uiApp, String id)
	{
		super(uiApp, id, true);
		// Overwrites the widget the superclass constructor set up, so the scrollable table created
		// here is the one every later call uses.
		m_widget = UIPlatform.getPanelFactory().createTablePanel(this, true);
	}

	public void reveal(Drawable drawable)
	{
		// When the widget is not a scrollable table, reveal does nothing.
		if (m_widget instanceof IScrollableTablePanel)
		{
			((IScrollableTablePanel) m_widget).reveal(drawable.getDrawable());
		}
	}

	public final void fireOnReveal(Drawable drawable)
	{
		super.callOnReveal(drawable);
	}

	public final void fireOnConceal(Drawable drawable)
	{
		super.callOnConceal(drawable);
	}

	public void setScrollIndicator(ScrollIndicator scrollIndicator)
	{
		setScrollIndicatorInternal(scrollIndicator);
	}

	protected ScrollableHorizontalPanel _I_ScrollableHorizontalPanel()
	{
		return (ScrollableHorizontalPanel) _I_Panel();
	}
}
