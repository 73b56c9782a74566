/*
 * Callbacks that a virtual table control answers for its widget: filling a column header's info,
 * optionally for the selected state, reporting column accessory and header clicks, and exposing
 * the table style.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ColumnInfo;
import com.telrebex.application.toolkit.ui.styles.TableStyle;

public interface VirtualTableActionCallback extends TableControlActionCallback {
	public void fillColumnInfo(int column, ColumnInfo info);

	public void fillColumnInfo(int column, ColumnInfo info, boolean selected);

	public void fireColumnAccessoryClick(int column);

	public void fireColumnHeaderClick(int column);

	public TableStyle getStyle();
}
