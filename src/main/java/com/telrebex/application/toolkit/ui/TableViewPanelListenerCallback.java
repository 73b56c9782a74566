/*
 * Operations a table view panel exposes: header and footer styling, access to its platform panel,
 * row and group index setters, and TableViewPanelListener registration, plus sizing and data
 * binding from the parent interfaces.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.platform.ITableViewPanel;
import com.telrebex.application.toolkit.ui.styles.TableViewStyle;
import com.telrebex.application.toolkit.ui.widgets.DataBindable;

public interface TableViewPanelListenerCallback extends ContainerListenerCallback, Sizable, DataBindable {

	public void applyTableViewFooterStyle(TableViewStyle style);

	public void applyTableViewHeaderStyle(TableViewStyle style);

	public ITableViewPanel getViewPanel();

	/**
	 * Takes the same cell info, row and group arguments that TableViewPanelListener.onInfo
	 * receives.
	 */
	public void onCellInfo(CellInfo cellInfo, int rowIndex, int groupIndex);

	public void setRowIndex(int rowIndex);

	public void setGroupIndex(int groupPosition);

	public void addListener(TableViewPanelListener listener);

	public void removeListener(TableViewPanelListener listener);

}
