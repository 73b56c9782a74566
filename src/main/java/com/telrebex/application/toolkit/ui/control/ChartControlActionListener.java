/*
 * Listener that ChartControl notifies when item info is requested and when the selection changes;
 * it receives the chart control itself.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

public interface ChartControlActionListener extends ControlActionListener {
	public void onItemInfo(Control control, int row, int coll, boolean adjustable, ChartItemInfo item);
	
	public void onSelectionChanged(Control control, int newSelectedItemAndRow);
}
