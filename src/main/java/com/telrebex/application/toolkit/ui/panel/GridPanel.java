package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.LabelControl;
import com.telrebex.application.toolkit.ui.platform.IGridPanel;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

import java.lang.reflect.Array;

/**
 * The grid panel provides grid like interface, with
 * frozen rows and columns and configurable grid lines.
 */
public class GridPanel extends Panel
{
	private ApplicationColor m_gridLineColor;
	private int m_gridLineStyle;
	private int m_frozenColumnCount;
	private int m_frozenRowCount;
	/**
	 * Sized rows by columns from the counts in force when the first cell is assigned.
	 */
	private Control[][] m_cells;
	private int m_rows;
	private int m_columns;

	/** Flag to check, if the layout contents had been already set. 
	 * <p/>It prevents a repeated call of _initializeLayout().
	 */
	private boolean isLayoutInitialized = false;
	
	/** Creates a new grid panel.
	 */
	public GridPanel(final UIApplication application, final String name)
	{
		super(application, name);
		m_widget = UIPlatform.getPanelFactory().createGridPanel(this);
	}

	/** Provides access to the internal platform-depended realization (in fact, an explicit cast). 
	 * 
	 * @return IGridPanel object
	 */
	private IGridPanel getGridPanel()
	{
		return ((IGridPanel)m_widget);
	}

	private void _initializeLayout()
	{
		// If no cell was ever assigned nothing is added and the flag stays false, so a later call
		// can still build the grid.
		if (m_cells != null)
		{
			if (!isLayoutInitialized)
			{
				// Set first, so the grid is built at most once.
				isLayoutInitialized = true;
				for (int i=0; i<m_rows; ++i)
				{
					for (int j=0; j<m_columns; ++j)
					{
						final Control control = m_cells[i][j];
						// Empty cells are still added as null placeholders, so later cells keep
						// their column position.
						if (control == null)
							getGridPanel().add(null, null);

						// Labels fill the whole cell
						else if (control instanceof LabelControl)
							getGridPanel().add(control.getControl(), "vfill=fill,hfill=fill");

						// Other controls are centered in the cell
						else
							getGridPanel().add(control.getControl(), "valign=center,halign=center");
					}
					// A row break follows every row, the last one included.
					getGridPanel().startNewRow();
				}
			}
		}
	}

	/**
	 * Finalize the UI for the Grid panel.
	 */
	@Override
	protected void afterCreate()
	{
		super.afterCreate();
		_initializeLayout();
	}
	
	/**
	 * This method can be called after a screen has been opened.
	 **/
	@Override
	protected void afterOpen()
	{
		super.afterOpen();
		// Initialize missing layout here as well
		_initializeLayout();
	}

	/** Internal method that binds the UI implementation of a panel 
	 * to the generally privacy-protected UI class.
	 *
	 * @return instance of <code>GridPanel</code>.
	 */
	protected GridPanel _I_GridPanel()
	{
		return (GridPanel)_I_Panel();
	}

	/**
	 * Returns the number of frozen columns in the top-left corner of the panel.
	 *
	 * @return number of columns
	 */
	public final int getNumberOfFrozenColumns()
	{
		return m_frozenColumnCount;
	}

	/**
	 * Sets the number of frozen columns in the top-left corner of the panel.
	 *
	 * @param columnCount number of frozen columns
	 */
	public final void setNumberOfFrozenColumns(final int columnCount)
	{
		final IGridPanel iGridPanel = getGridPanel();
		// Stored and then forwarded; the getter returns the stored value.
		m_frozenColumnCount = columnCount;
		iGridPanel.setNumberOfFrozenColumns(columnCount);
	}

	/**
	 * Returns the number of frozen rows in the top-left corner of the panel.
	 *
	 * @return number of rows
	 */
	public final int getNumberOfFrozenRows()
	{
		return m_frozenRowCount;
	}

	/**
	 *  Sets the number of frozen rows in the top-left corner of the panel.
	 *
	 *  @param rowCount number of frozen rows
	 */
	public final void setNumberOfFrozenRows(final int rowCount)
	{
		final IGridPanel iGridPanel = getGridPanel();
		m_frozenRowCount = rowCount;
		iGridPanel.setNumberOfFrozenRows(rowCount);
	}

	/**
	 * @return the color of grid lines
	 */
	ApplicationColor getGridLineColor()
	{
		return m_gridLineColor;
	}

	/**
	 * Sets the color of grid lines.
	 *
	 * @param color color of grid lines
	 */
	void setGridLineColor(final ApplicationColor color)
	{
		final IGridPanel iGridPanel = getGridPanel();
		m_gridLineColor = color;
		iGridPanel.setGridLineColor(color);
	}

	/**
	 * @return the style of grid lines
	 */
	public final int getGridLineStyle()
	{
		return m_gridLineStyle;
	}

	/**
	 * Sets the style of grid lines.
	 *
	 * @param lineStyle grid line style
	 */
	public final void setGridLineStyle(final int lineStyle)
	{
		final IGridPanel iGridPanel = getGridPanel();
		m_gridLineStyle = lineStyle;
		iGridPanel.setGridLineStyle(lineStyle);
	}

	/**
	 * Assign control to certain cell in the GridPanel
	 */
	public final void setCellControl(final Control control, final int rowNumber, final int columnNumber)
	{
		// Allocated on the first assignment with the counts current then; later setRowCount or
		// setColumnCount calls do not resize it, so set them first. An index outside those counts
		// throws ArrayIndexOutOfBoundsException.
		if (m_cells == null)
		{
			final int dim[] = {m_rows, m_columns};
			m_cells = (Control[][]) Array.newInstance(Control.class, dim);
		}
		m_cells[rowNumber][columnNumber] = control;

		// Wrap the panel's visual style for the nested control
		control.setVisualStyle(new VisualStyleHider(m_visualStyle));
	}
	
	/** Set default amount of rows in table
	 * 
	 * @param rowCount maximum visible rows in a table
	 */
	public final void setRowCount(final int rowCount)
	{
		// Only sizes the cell array at the first setCellControl call; it is not forwarded to the
		// widget.
		this.m_rows = rowCount;
	}
	
	/** Set default amount of columns in table
	 * 
	 * @param columnCount maximum visible columns in a table
	 */
	public final void setColumnCount(final int columnCount)
	{
		this.m_columns = columnCount;
	}
}
