/*
 * Listener hooks that VirtualTableControl calls for column accessory and header clicks, and for
 * adjusting a column's header info, in a plain form and a form that also takes the selected state.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ColumnInfo;

public interface VirtualTableActionListener extends TableControlActionListener {
	void onColumnAccessoryClick(Control source, int columnIndex);

	void onColumnHeaderClick(Control source, int columnIndex);

	void onColumnInfo(Control source, int column, ColumnInfo info);

	void onColumnInfo(Control source, int column, ColumnInfo info, boolean selected);
}
