/*
 * A table panel that also has frozen columns, frozen rows and a grid, and adds nothing else.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IGridPanel extends ITablePanel, HasFrozenColumns,HasFrozenRows,HasGrid
{
}
