/*
 * Entry points the platform calls when a row of a recurring vertical panel gains focus or is
 * painted.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ContainerListenerCallback;

public interface RecurringVerticalPanelActionCallback extends ContainerListenerCallback
{
	public void fireFocusInRow(int row);

	public void fireRowPaint(int row);
}
