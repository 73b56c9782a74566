package com.telrebex.android.core.ui.panels;

import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.views.HorizontalScrollableLayoutView;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IScrollableTablePanel;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;

/**
 * Android implementation of the table display object
 */
public class TablePanelImpl extends PanelImpl implements ITablePanel, IScrollableTablePanel {

	/**
	 * Once set, automatic layout also applies to drawables added later.
	 */
	private boolean m_bAutoLayout = false;
	
	/**
	 * Protected parameterless constructor
	 */
	protected TablePanelImpl() {
		// do nothing
	}
	
	/**
	 * The constructor
	 * 
	 * @param container the parent
	 * @param autoScrolling the auto scroll flag
	 * @param rows the number of rows
	 * @param cols the number of columns
	 */
	public TablePanelImpl(final Container container, final boolean autoScrolling, final int rows, final int cols) {
		super(container, autoScrolling);
		// A TableLayout is required for the percentage handling in PanelImpl and for the casts in
		// this class.
		m_layoutManager = new TableLayout(container.getLog(), rows, cols);
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITablePanel#add(IDrawable, String)
	 */
	@Override
	public void add(final IDrawable drawable, final String constraint) {
		addDrawable((DrawableImpl)drawable);
		// The drawable is added to the panel before it is registered with the layout under its
		// constraint.
		m_layoutManager.addLayoutComponent((DrawableImpl)drawable, constraint);
		if(m_bAutoLayout)
			((DrawableImpl)drawable).requestAutomaticLayout();
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITablePanel#setColumnWidth(int, int, int)
	 */
	@Override
	public void setColumnWidth(final int column, final int unit, final int width) {
		// Passing through PanelImpl means percentage widths are resolved against the display
		// later.
		super.setColumnWidth(column, unit, width);
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITablePanel#setHGap(int)
	 */
	@Override
	public void setHGap(final int hgap) {
		((TableLayout)m_layoutManager).setHGap(hgap);
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITablePanel#setRowHeight(int, int, int)
	 */
	@Override
	public void setRowHeight(final int row, final int unit, final int height) {
		super.setRowHeight(row, unit, height);
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.IScrollableTablePanel#setShowArrowButtons(boolean)
	 */
	@Override
	public void setShowArrowButtons(final boolean showArrowButtons) {
	    // Not used on this platform
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITablePanel#setVGap(int)
	 */
	@Override
	public void setVGap(final int vgap) {
		((TableLayout)m_layoutManager).setVGap(vgap);
	}
	
	/**
	 * @see com.telrebex.application.toolkit.ui.platform.ITablePanel#startNewRow()
	 */
	@Override
	public int startNewRow() {
		return ((TableLayout)m_layoutManager).startNewRow();
	}

	@Override
	public void reveal(IDrawable drawable) {
		// Only a horizontally scrollable view can reveal a child. Otherwise nothing happens.
		if(m_view instanceof HorizontalScrollableLayoutView)
			((HorizontalScrollableLayoutView)m_view).reveal(((DrawableImpl)drawable).getView());	
	}
	
	@Override
	public void requestAutomaticLayout() {
		// tell components in the table
		m_bAutoLayout = true;
		// The flag set above covers drawables added later. Drawables already present are told
		// here.
		final int componentCount = getComponentCount();
		for(int i=0; i <componentCount; i++) {
			getDrawableComponent(i).requestAutomaticLayout();
		}
	}
	
	@Override
	protected boolean needAutomaticLayout() {
		return m_bAutoLayout;
	}		
}
