package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;

/**
 * Provides a list of events related to table view cells.
 */
public interface TableViewCellListener extends TableViewPanelListener {
	/**
	 * Called when the selection state of the table view cell has changed.
	 * 
	 * @param cell The cell whose selection state has changed.
	 * @param selected Whether the cell is selected or not.
	 */
	void onSelected(TableViewCell cell, boolean selected);

	/**
	 * Called when the editing state of the table view cell has changed.
	 * 
	 * @param cell The cell whose editing state has changed.
	 * @param edit True when entering editing mode, false when exiting editing mode.
	 * @param animating True when animation is enabled, false otherwise.
	 */
	void onEditing(TableViewCell cell, boolean edit, boolean animating);

	/**
	 * Called when the table view cell is about to be reused.
	 * 
	 * @param cell the table view cell to be reused.
	 */
	void onPrepareForReuse(TableViewCell cell);

	/**
	 * Called when there is a need to get information for the given row in a group.
	 * 
	 * @param cell The origin of the event, the table view cell object.
	 * @param cellInfo A cell info object for the cell.
	 * @param rowIndex The index (zero-based) of the row where the table view cell is located.
	 * @param groupIndex The index (zero-based) of the group where the
	 * table view cell is located.
	 */
	void onCellInfo(TableViewCell cell, CellInfo cellInfo, int rowIndex, int groupIndex);

}
