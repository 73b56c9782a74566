/*
 * Models one cell of a table view: a panel with its own TableLayout and a TableViewCellView acting
 * as its view. Editable state and both accessories are only stored in fields, and couldBeMoved is
 * fixed at false. Every DrawableImpl added is asked for automatic layout. getPanel and
 * fireOnSelected reach the owning cell, which must be a TableViewCell.
 */
package com.telrebex.android.core.ui.panels;

import android.app.Activity;
import android.content.Context;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.ViewLayoutDelegate;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.control.AccessoryElement;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.ITableViewCell;

/**
 * Android implementation of the Table View cells
 */
public class TableViewCellImpl extends TableViewPanelImpl implements ITableViewCell {
    
	private boolean		m_isEditable;
	private boolean		m_isHighlighted;
	private boolean		m_isSelected;
	private AccessoryElement m_accessory;
	private AccessoryElement m_editAccessory;
	
    /**
     * Creates a Table view cell
     * @param container The cell's parent
     * @param autoScrolling
     * @param rows The table's row count
     * @param cols The table's column count
     */
    public TableViewCellImpl(final Container container, final boolean autoScrolling, final int rows, final int cols) {
        // With no explicit super call, Java runs the superclass's no-arg constructor first, and
        // container, view and layout are then assigned here.
        m_container = container;
        Activity parentActivity = ((ApplicationUI)m_container.getApplication().getUI()).getContext();
        // The view gets this panel as its layout delegate.
        m_view = new TableViewCellView(parentActivity, this);
        m_layoutManager = new TableLayout(container.getLog(), rows, cols);
    }
    
    @Override
    public void add(IDrawable drawable, String constraints) {
        super.add(drawable, constraints);
        // Applied to every DrawableImpl, whether or not automatic layout was requested for the
        // panel.
        if (drawable instanceof DrawableImpl) {
            ((DrawableImpl)drawable).requestAutomaticLayout();
        }
    }

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#couldBeMoved()
	 */
	@Override
	public boolean couldBeMoved()  {
		// Constant; setCouldBeMoved has no effect on it.
		return false;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#isEditable()
	 */
	@Override
	public boolean isEditable()  {
		return m_isEditable;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#isHighlighted()
	 */
	@Override
	public boolean isHighlighted()  {
		return m_isHighlighted;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#isSelected()
	 */
	@Override
	public boolean isSelected()  {
		return m_isSelected;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#setAccessory(AccessoryElement)
	 */
	@Override
	public void setAccessory(AccessoryElement accessory)  {
		m_accessory = accessory;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#setCouldBeMoved(boolean)
	 */
	@Override
	public void setCouldBeMoved(boolean value)  {
		// does nothing for now
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#setEditAccessory(AccessoryElement)
	 */
	@Override
	public void setEditAccessory(AccessoryElement accessory)  {
		m_editAccessory = accessory;
	}

	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITableViewCell#setEditable(boolean)
	 */
	@Override
	public void setEditable(boolean editing)  {
		m_isEditable = editing;
	}

	@Override
	public void setType(int type) {
		// does nothing for now
		
	}	

    public class TableViewCellView extends TableViewHdrFtrView {
    	
    	/**
    	 * -1 until setCellNo assigns a number.
    	 */
    	private int cellNo = -1;
    	
    	/**
    	 * @param c The context
    	 */
    	public TableViewCellView(final Context c, ViewLayoutDelegate parentView) {
    		super(c, parentView);
    	}
    	
    	/**
    	 * Set the cell number
    	 * @param cellNoToSet The new cell number
    	 */
    	public void setCellNo(final int cellNoToSet) {
    		cellNo = cellNoToSet;
    	}
    	
    	/**
    	 * @return The cell number
    	 */
    	public int getCellNo() {
    		return cellNo;
    	}
    }

	public TableViewCell getPanel() {
		// The container must be a TableViewCell, otherwise the cast throws ClassCastException.
		return (TableViewCell)m_container;
	}
    	
    /**
     * Forwards the selection state to the owning TableViewCell and has the same container
     * requirement as getPanel.
     */
    public void fireOnSelected(boolean b) {
    	((TableViewCell)m_container).fireOnSelected(b);
    }
    
}
