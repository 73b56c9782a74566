/*
 * Receives row focus and row paint events, with the panel passed as a Container and the row index
 * the platform reported.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;

public interface RecurringVerticalPanelActionListener extends ContainerListener
{
	void onFocusInRow(Container recurringVerticalPanel, int row);

	void onRowPaint(Container recurringVerticalPanel, int row);
}
