/*
 * Calls a chart widget makes back into its control: filling item info, hit-testing normalized
 * coordinates and reporting a selection change.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ChartItemInfo;

public interface ChartControlActionCallback extends ControlActionCallback {
	public void fillItemInfo(int row, int coll, boolean adjustable, ChartItemInfo item);
	
	public boolean hitTest(float normalizedX, float normalizedY);
	
	public void fireSelectionChange(int selectedItem);
}
