package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;

/**
 * Represents a panel that dynamically lays out its contents in a rectangular grid.
 */
public class TablePanel extends Panel
{
	/**
	 * canvas picks the canvas factory method; forVariousRowsPanel goes to either one unchanged.
	 * The public constructor passes false for both.
	 */
	protected TablePanel(UIApplication application, String id, boolean forVariousRowsPanel, boolean canvas)
	{
		super(application, id);
		m_widget = canvas ? UIPlatform.getPanelFactory().createTablePanelCanvas(this, forVariousRowsPanel) : UIPlatform.getPanelFactory().createTablePanel(this, forVariousRowsPanel);
	}

	public TablePanel(UIApplication application, String id)
	{
		this(application, id, false, false);
	}

	private ITablePanel getTablePanel()
	{
		// Throws ClassCastException if m_widget is not an ITablePanel.
		return (ITablePanel)m_widget;
	}

	protected TablePanel _I_TablePanel()
	{
		// The cast holds only when _I_Panel returns this object.
		return (TablePanel)_I_Panel();
	}

	/**
	 * Sets the height for the specified row to the layout engine for the platform. Specify a lesser weight if row height should be smaller.
	 * @param rowIndex the 0-based index of the row to modify. An exception is raised if the specified index is outside the boundaries of the current rows collection.
	 * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS).
	 * @param height 
	 * <p>
	 * Note: The height that is passed is used as an input to the platform layout engine.
	 * The absolute height used by the platform for laying out a row should not be relied upon when setting properties.
	 * </p>
	 */
	public final void setRowHeight(int rowIndex, int type, int height)
	{
		getTablePanel().setRowHeight(rowIndex, type, height);
	}

	/**
	 * Sets the width for a column in the TablePanel.
	 * @param columnIndex the 0-based index of the column to modify. An exception is raised if the specified index is outside the boundaries of the current columns collection.
	 * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS).
	 * @param width
	 * <p>Note: The width should be specified in terms of relative weight against other columns.
	 * The absolute width used by the underlying platform when laying out columns should not be relied upon when setting properties.</p>
	 */
	public final void setColumnWidth(int columnIndex, int type, int width)
	{
		getTablePanel().setColumnWidth(columnIndex, type, width);
	}

	/**
	 * Adds an item to the TablePanel with a specified layout properties.
	 * @param drawable item to add
	 * @param layoutProperties a set of manager-dependent hints for laying out the item
	 */
	public final void add(Drawable drawable, String layoutProperties)
	{
		// The child is registered with the container before its drawable is placed in the platform
		// grid.
		addChild(drawable);
		getTablePanel().add(drawable.getDrawable(), layoutProperties);
	}

	/**
	 * Adds an item to the TablePanel.
	 * @param drawable item to add
	 */
	public final void add(Drawable drawable)
	{
		// null is passed on as the layout properties.
		add(drawable, null);
	}

	/**
	 * Starts new row.
	 * All subsequently added items are added to the new row.
	 * <p>Important note: The old row should not be empty. Use row headers in RowsPanel for empty rows.</p>
	 */
	public final int startNewRow()
	{
		// The new row index comes straight from the platform panel.
		return getTablePanel().startNewRow();
	}
}
