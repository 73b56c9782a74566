/*
 * Operations a table view cell exposes: setting its type and style, reaching its platform cell,
 * firing reuse, editing and selection events, and adding or removing TableViewCellListener
 * objects.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.platform.ITableViewCell;
import com.telrebex.application.toolkit.ui.styles.TableViewStyle;

public interface TableViewCellListenerCallback extends TableViewPanelListenerCallback {

	public void setType(int type);

	public void applyTableViewCellStyle(TableViewStyle style);

	public ITableViewCell getTableViewCell();

	public void fireOnPrepareForReuse();

	public void fireOnEditing(boolean editing, boolean isAnimated);

	public void fireOnSelected(boolean selected);

	public void addListener(TableViewCellListener listener);

	/**
	 * Redeclared from the panel callback; TableViewCellListener documents rowIndex and groupIndex
	 * as zero-based.
	 */
	@Override
	public void onCellInfo(CellInfo cellInfo, int rowIndex, int groupIndex);

	public void removeListener(TableViewCellListener listener);

}
