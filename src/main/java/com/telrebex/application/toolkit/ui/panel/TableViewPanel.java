package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.TableViewPanelListener;
import com.telrebex.application.toolkit.ui.TableViewPanelListenerCallback;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.MultiComponent;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.platform.ITableViewPanel;
import com.telrebex.application.toolkit.ui.styles.TableViewStyle;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class TableViewPanel extends Container implements TableViewPanelListenerCallback
{
	/**
	 * -1 means no group or row is assigned; TableViewCell resets both to -1 when it is prepared
	 * for reuse.
	 */
	protected int m_groupIndex = -1;
	protected int m_rowIndex = -1;

	/**
	 * Kept locally so getFocusedBackground and the style methods can tell whether a value was set.
	 */
	protected Background m_focusedBackground;

	/**
	 * Only a MultiComponent is kept as the model; see setDataModel.
	 */
	protected MultiComponent m_model;

	public TableViewPanel(UIApplication application, String id)
	{
		super(application, id);
		
		// Only this public constructor creates a table view panel widget.
		m_widget = UIPlatform.getPanelFactory().createTableViewPanel(this);
	}

	/**
	 * The flag is never read and only selects this overload. m_widget stays unset, so the subclass
	 * must assign it before any widget call.
	 */
	protected TableViewPanel(UIApplication application, String id, boolean isCell)
	{
		super(application, id);
	}

	public int getGroupIndex()
	{
		return m_groupIndex;
	}

	@Override
	public void setGroupIndex(int groupIndex)
	{
		m_groupIndex = groupIndex;

	}

	public int getRowIndex()
	{
		return m_rowIndex;
	}

	@Override
	public void setRowIndex(int rowIndex)
	{
		m_rowIndex = rowIndex;
	}

	@Override
	public ITableViewPanel getViewPanel()
	{
		// Inherited methods on a TableViewCell also go through this cast, so the cell widget must
		// implement ITableViewPanel as well.
		return (ITableViewPanel)m_widget;
	}

	/**
	 * Gets or sets the background color or background image that is displayed behind the input focus of a TableViewPanel
	 * <p>By default the focused area of a header or footer is not drawn. If the focus is drawn behind the header or footer, parts of the header or footer that display the background will not receive keyboard events. These areas include the line between each item and the area around the top and bottom items.</p>
	 */
	public void setFocusedBackground(Background value)
	{
		// The field is set before the widget is updated, so the style methods see the explicit
		// value.
		m_focusedBackground = value;
		
		getViewPanel().setFocusedBackground(value);
	}

	public Background getFocusedBackground()
	{
		return m_focusedBackground;
	}

	/**
	 * Adds item to the panel with a set of manager-dependent hints for laying out the child item.
	 * @param drawable item to add
	 * @param constraints arbitrary layout properties string
	 */
	public void add(Drawable drawable, String constraints)
	{
		// The child is registered with the container before its drawable reaches the platform
		// panel.
		addChild(drawable);
		getViewPanel().add(drawable.getDrawable(), constraints);
	}

	/**
	 * Sets the minimum width for the specified column.
	 * <p>
	 * Note: If the width is not set (or 0 passed), the column will have a default minimum width that the underlying platform layout engine assigns
	 * The width specified here will be used as a hint by the layout engine
	 * </p>
	 */
	public void setColumnWidth(int columnIndex, int type, int width)
	{
		getViewPanel().setColumnWidth(columnIndex, type, width);
	}

	/**
	 * Sets the minimum gap between columns.
	 * <p>The actual gap may be greater than the value set if the platform or UI environment dictates.</p>
	 * <p>Note: If the gap is not set (or 0 passed) the columns will have a platform-dependent spacing
	 * The spacing specified here will be used as a hint by the layout engine </p>
	 */
	public void setHGap(int hGap)
	{
		getViewPanel().setHGap(hGap);
	}

	/**
	 * Sets the height for the specified row.
	 * <p>
	 * Note: if the height is not set (or 0 passed), the row will have a default height that the underlying platform layout engine assigns
	 * The height specified here will be used as a hint by the layout engine
	 * </p>
	 */
	public void setRowHeight(int rowIndex, int type, int height)
	{
		getViewPanel().setRowHeight(rowIndex, type, height);
	}

	/**
	 * Sets the minimum gap between rows.
	 * <p>The actual gap may be greater than the value set if the platform or UI environment dictates.</p>
	 * <p>Note: If the gap is not set (or 0 passed) the rows will have a platform-dependent spacing.
	 * The spacing specified here will be used as a hint by the layout engine </p>
	 */
	public void setVGap(int vGap)
	{
		getViewPanel().setVGap(vGap);
	}

	/**
	 * Starts new row.
	 * All subsequently added items are added to the new row.
	 * @return row index of the newly added row
	 * <p>Important note: The old row should not be empty. Use row headers in RowsPanel for empty rows.</p>
	 * @see RowsPanel
	 */
	public int startNewRow()
	{
		return getViewPanel().startNewRow();
	}

	/**
	 * Sets the minimum amount of space between header and the top of the panel and also the minimum amount of space between the footer and bottom of the panel, as well as the minimum amount of space between items and the left and right sides of the panel
	 */
	public void setInsets(Insets value)
	{
		getViewPanel().setInsets(value);
	}

	/**
	 * Gets or sets the DataModel, which is used to format a cell.
	 */
	public void setDataModel(DataModel model)
	{
		// Passing the current model again does nothing. A model that is not a MultiComponent, null
		// included, clears m_model, and then bind ignores rows.
		if (m_model != model)
		{
			if (model instanceof MultiComponent)
				m_model = (MultiComponent)model;
			else
				m_model = null;
		}
	}

	@Override
	public void bind(DataRow row)
	{
		// With no model the row is ignored.
		if (m_model != null)
			m_model.setRow(row);
	}

	@Override
	public void addListener(TableViewPanelListener listener)
	{
		super.addListener(listener);
	}

	@Override
	public void removeListener(TableViewPanelListener listener)
	{
		super.removeListener(listener);
	}

	@Override
	public Dimension getPreferredSizeFor(int width, int height)
	{
		return getViewPanel().getPreferredSizeFor(width, height);
	}

	@Override
	public void onCellInfo(CellInfo info, int groupIndex, int rowIndex)
	{
		// Only TableViewPanelListener instances are notified, and with no catch an exception stops
		// the loop.
		for (ContainerListener listener : getListeners())
		{
			if (listener instanceof TableViewPanelListener)
				((TableViewPanelListener)listener).onInfo(this, info, groupIndex, rowIndex);
		}
	}

	@Override
	public void applyTableViewHeaderStyle(TableViewStyle style)
	{
		if (style != null)
		{
			// Header backgrounds from the style fill only values that are still unset.
			if (m_background == null && style.getHeaderBackground() != null)
				setBackground(style.getHeaderBackground());
			if (m_focusedBackground == null && style.getFocusedHeaderBackground() != null)
				setFocusedBackground(style.getFocusedHeaderBackground());
		}
	}

	@Override
	public void applyTableViewFooterStyle(TableViewStyle style)
	{
		if (style != null)
		{
			// Footer backgrounds from the style fill only values that are still unset.
			if (m_background == null && style.getFooterBackground() != null)
				setBackground(style.getFooterBackground());
			if (m_focusedBackground == null && style.getFocusedFooterBackground() != null)
				setFocusedBackground(style.getFocusedFooterBackground());
		}
	}
}
