package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;

/**
 * Handles TabbedPanel focus events.
 */
public interface TabbedPanelFocusListener extends ContainerListener
{
	/**
	 * Handles the event raised when a different tab is selected.
	 * @param panel tabbed panel
	 * @param index a 0-based index of the panel that is selected.
	 */
	public void onFocusChanged(Container panel, int index);
}
