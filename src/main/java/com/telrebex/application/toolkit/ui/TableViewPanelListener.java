package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;

/**
 * Provides a list of events related to table view panels.
 */
public interface TableViewPanelListener extends ContainerListener {

	/**
	 * Called when the provider needs to supply information (the cell info
	 * object) for a datum.
	 * 
	 * @param tableViewPanel The view panel that need the information.
	 * @param cellInfo The cell info object to be populated.
	 * @param rowIndex The row index we need data for.
	 * @param groupIndex The group index.
	 */
	public void onInfo(TableViewPanel tableViewPanel, CellInfo cellInfo, int rowIndex, int groupIndex);

}
