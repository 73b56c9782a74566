/*
 * Wraps a platform table view cell widget as a panel, and sends type, accessories and the
 * editable, movable, highlighted and selected flags straight to that widget. An activation state
 * keeps the base activate and deactivate calls paired. A cell being reused is detached from its
 * row and deactivated. Cell events go to the registered listeners according to each listener's
 * type. A visual style supplies cell backgrounds only where none is set yet.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.TableViewCellListener;
import com.telrebex.application.toolkit.ui.TableViewCellListenerCallback;
import com.telrebex.application.toolkit.ui.TableViewPanelListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.control.AccessoryElement;
import com.telrebex.application.toolkit.ui.platform.ITableViewCell;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.SectionStyle;
import com.telrebex.application.toolkit.ui.styles.TableViewStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class TableViewCell extends TableViewPanel implements TableViewCellListenerCallback
{
	public static final int ACCESSORY_TYPE_NONE = 0;
	public static final int ACCESSORY_TYPE_DISCLOSURE = 1;
	public static final int ACCESSORY_TYPE_DETAIL_DISCLOSURE = 2;
	public static final int ACCESSORY_TYPE_CHECKMARK = 3;

	/**
	 * The cell starts in UNDEFINED_STATE, so calling onDeactivate or onClose before the first
	 * onActivate does not run the base deactivation.
	 */
	private static final int UNDEFINED_STATE = -1;
	private static final int NOT_ACTIVE_STATE = 0;
	private static final int ACTIVE_STATE = 1;

	/**
	 * Holds the last value passed to setType, so getType answers without asking the widget.
	 */
	private int m_type;
	/**
	 * onDeactivate moves this from ACTIVE_STATE back to NOT_ACTIVE_STATE.
	 */
	private int m_state = UNDEFINED_STATE;

	public TableViewCell(UIApplication application, String id)
	{
		// The isCell constructor does not create the table view panel widget, so the cell widget
		// created next is the only widget m_widget holds, and getTableViewCell can cast it.
		super(application, id, true);
		m_widget = UIPlatform.getPanelFactory().createTableViewCell(this);
	}

	public int getType()
	{
		return m_type;
	}

	@Override
	public void setType(int value)
	{
		m_type = value;
		getTableViewCell().setType(value);
	}

	public void setAccessory(AccessoryElement accessory)
	{
		getTableViewCell().setAccessory(accessory);
	}

	public void setEditAccessory(AccessoryElement accessory)
	{
		getTableViewCell().setEditAccessory(accessory);
	}

	@Override
	public void onActivate()
	{
		// Activating a cell that is already active first runs the base deactivation, so two calls
		// give activate, deactivate, activate instead of two unmatched activations.
		if (m_state == ACTIVE_STATE)
			super.onDeactivate();
		m_state = ACTIVE_STATE;
		super.onActivate();
	}

	@Override
	public void onClose()
	{
		// An active cell is deactivated before the base close runs; this method leaves m_state
		// unchanged.
		if (m_state == ACTIVE_STATE)
			super.onDeactivate();
		super.onClose();
	}

	@Override
	public void onDeactivate()
	{
		// The base deactivation runs only while the cell is active.
		if (m_state == ACTIVE_STATE)
		{
			m_state = NOT_ACTIVE_STATE;
			super.onDeactivate();
		}
	}

	public void setCellBackground(Background value)
	{
		super.setBackground(value);
	}

	public Background getCellBackground()
	{
		return super.getBackground();
	}

	public void setFocusedCellBackground(Background value)
	{
		super.setFocusedBackground(value);
	}

	public Background getFocusedCellBackground()
	{
		return super.getFocusedBackground();
	}

	@Override
	public ITableViewCell getTableViewCell()
	{
		return (ITableViewCell)m_widget;
	}

	/**
	 * Indicates whether the TableViewCell is highlighted.
	 */
	public boolean isHighlighted()
	{
		return getTableViewCell().isHighlighted();
	}

	/**
	 * Indicates whether the TableViewCell is selected.
	 */
	public boolean isSelected()
	{
		return getTableViewCell().isSelected();
	}

	/**
	 * Indicates whether the cell can be edited.
	 */
	public boolean isEditable()
	{
		return getTableViewCell().isEditable();
	}

	/**
	 * Sets whether the cell can be edited.
	 */
	public void setEditable(boolean value)
	{
		getTableViewCell().setEditable(value);
	}

	/**
	 * Indicates whether the cell can be reordered.
	 */
	public boolean couldBeMoved()
	{
		return getTableViewCell().couldBeMoved();
	}

	/**
	 * Sets whether the cell could be reordered.
	 */
	public void setCouldBeMoved(boolean value)
	{
		getTableViewCell().setCouldBeMoved(value);
	}

	@Override
	public void addListener(TableViewCellListener listener)
	{
		super.addListener(listener);
	}

	@Override
	public void removeListener(TableViewCellListener listener)
	{
		super.removeListener(listener);
	}

	@Override
	public void fireOnPrepareForReuse()
	{
		// Each listener call is wrapped, so an exception is logged and the remaining listeners are
		// still notified.
		for (ContainerListener listener : getListeners())
		{
			if (listener instanceof TableViewCellListener)
			{
				try
				{
					((TableViewCellListener)listener).onPrepareForReuse(this);
				}
				catch (Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in SectionedPanel.fireOnPrepareForReuse", e);
				}
			}
		}
		// Listeners run before this reset, so they still see the old position. Afterwards both
		// indexes are -1, the value TableViewPanel starts with, until a new row is assigned, and
		// onDeactivate ends any active state.
		m_groupIndex = m_rowIndex = -1;
		onDeactivate();
	}

	@Override
	public void fireOnSelected(boolean selected)
	{
		for (ContainerListener listener : getListeners())
		{
			if (listener instanceof TableViewCellListener)
			{
				try
				{
					((TableViewCellListener)listener).onSelected(this, selected);
				}
				catch (Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in SectionedPanel.fireOnSelected", e);
				}
			}
		}
	}

	@Override
	public void fireOnEditing(boolean editing, boolean animated)
	{
		for (ContainerListener l : getListeners())
		{
			if (l instanceof TableViewCellListener)
			{
				try
				{
					((TableViewCellListener)l).onEditing(this, editing, animated);
				}
				catch (Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in SectionedPanel.fireOnSelected", e);
				}
			}
		}
	}

	@Override
	public void onCellInfo(CellInfo info, int groupIndex, int rowIndex)
	{
		// A listener that implements TableViewCellListener gets only onCellInfo, never onInfo as
		// well, and other TableViewPanelListeners get onInfo. Unlike the fire methods, nothing is
		// caught here, so a listener exception ends the loop and reaches the caller.
		for(ContainerListener listener : getListeners())
		{
			if (listener instanceof TableViewCellListener)
				((TableViewCellListener)listener).onCellInfo(this, info, groupIndex, rowIndex);
			else if(listener instanceof TableViewPanelListener)
				((TableViewPanelListener)listener).onInfo(this, info, groupIndex, rowIndex);
		}
	}

	@Override
	public void setVisualStyle(VisualStyleHider styleHolder)
	{
		super.setVisualStyle(styleHolder);

		// A ContainerStyle supplies its TableView part. With no matching style, null is passed on
		// and applyTableViewCellStyle does nothing.
		TableViewStyle tableViewStyle = null;
		VisualStyle style = styleHolder.getStyle();
		if (style instanceof ContainerStyle)
			tableViewStyle = ((ContainerStyle)style).TableView;
		else if (style instanceof SectionStyle)
			tableViewStyle = (TableViewStyle)style;

		applyTableViewCellStyle(tableViewStyle);
	}

	@Override
	public void applyTableViewCellStyle(TableViewStyle style)
	{
		if (style != null)
		{
			// Style backgrounds fill only fields that are still null, so a background set before
			// the style is applied is kept, and a null style value changes nothing.
			if (m_background == null && style.getCellBackground() != null)
				setBackground(style.getCellBackground());
			if (m_focusedBackground == null && style.getFocusedCellBackground() != null)
				setFocusedBackground(style.getFocusedCellBackground());
		}
	}
}
