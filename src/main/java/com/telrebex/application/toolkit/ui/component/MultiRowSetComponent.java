package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.model.GenericDataModel;
import com.telrebex.application.toolkit.ui.model.RepeatableModel;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Multi Row Set Component. This implementation allows you to add multiple
 * RowSetComponents with different row sets, when bound. All RowSetComponents
 * should be defined similarly (RepeatableModel question)
 */
public class MultiRowSetComponent 
	extends GenericDataModel 
	implements RepeatableModel, DataModelChangeListener {

    /**
     * Index of the selected group, or -1 for none. select stores any value, in range or not, so
     * every reader checks the range first.
     */
    private int m_selectedGrp=-1;

    /**
     * Each element is a RowSetComponent, and its position is the group number this model exposes.
     */
    protected Array m_components = new Array();

    /**
     * Create a new MultiRowSetComponent with the given name
     * 
     * @param app the owning application
     * @param name the name of the MultiRowSetComponent
     */
    public MultiRowSetComponent(UIApplication app, String name) {
        super(app, name);
    }
    /**
     * Add a new RowSetComponent to the multi rowset
     *
     * @param comp the RowSetComponent to add
     */
    public boolean add(RowSetComponent comp) {
    	boolean ret = false;
    	
    	if (comp != null) {
    		// Every call below addresses the child as group 0, so each child is switched out of
    		// multigroup mode before it joins.
    		comp.setMultigroup(false);
    		m_components.add(comp);
    		// Registered so modelChanged can forward the child's selection events; remove and
    		// clear unregister it.
    		comp.addListener(this);
    		// Size changed event
    		fireModelChangeEvent(21);
    		ret = true;
    	}
    	return ret;
    }
    /**
     * Later components shift down one index, so their group numbers change. The selection is reset
     * only when it falls past the new end. With 3 groups and group 2 selected, removing any one
     * resets it to -1. Removing group 0 while 0 is selected leaves 0, which now names the next
     * component.
     */
    public void remove(RowSetComponent comp) {
    	if (comp != null) {
    		comp.removeListener(this);
    	}
        m_components.remove(comp);
        if (m_selectedGrp >= getSize()) {
        	// Reset selected
        	m_selectedGrp =-1;
        }
        // Size changed event
        fireModelChangeEvent(21);
    }
    /**
     * Listeners are dropped before the list is emptied so discarded children stop forwarding
     * events here.
     */
    public void clear() {
    	int sze = getSize();
    	for (int i=0; i< sze; i++) {
    		RowSetComponent rsc = (RowSetComponent) m_components.getElement(i);
    		if (rsc != null) {
    			rsc.removeListener(this);
    		}
    	}
    	m_components.clear();
    	m_selectedGrp = -1;
    	// Size changed event
    	fireModelChangeEvent(21);
    }
    public int getSelectedGroup() {
    	return m_selectedGrp;
    }
    public RowSetComponent getComponent(int index) {
    	RowSetComponent ret=null;
    	
    	// An out-of-range index yields null instead of failing.
    	if ((index >= 0) && (index<getSize())) {
    		ret = (RowSetComponent) m_components.getElement(index);
    	}
    	return ret;
    }
    public int getSize() {
        return m_components.size();
    }

	/**
	 * @param group the group ID
	 * @return true if subscribed to a RepeatableDataModel that has more rows
	 *         (false also if subscribed to a regular GenericDataModel)
	 */
	@Override
	public boolean hasMoreRows(int group) {
		boolean ret=false;
		
		// Out-of-range groups answer false, 0 or null, or do nothing. The same check guards every
		// delegation below, since getComponent would return null.
		if ((group >= 0) && (group < getSize())) {
			ret = getComponent(group).hasMoreRows(0);
		}
		
		return ret;
	}

    /**
     * @return the group count
     */
    @Override
    public int getGroupCount() {
        return getSize();
    }

    /**
     * @param group the group
     * @return the row count
     */
    @Override
    public int getRowCount(int group) {
    	int ret = 0;
    	
    	if ((group >= 0) && (group < getSize())) {
    		ret = getComponent(group).getRowCount(0);
    	}
    	
    	return ret;
    }

    /**
     * Return the page size in rows
     * 
     * @param group
     * @return the page size
     */
    @Override
    public int getPageSize(int group) {
    	int ret=0;
    	
    	if ((group >= 0) && (group < getSize())) {
    		ret = getComponent(group).getPageSize(0);
    	}
    	
    	return ret;
    }

    /**
     * Fills the cache of data
     * 
     * @param offset
     *            the offset
     */
    @Override
    public void fillCache(int group, int offset, int pageSize) {
    	if ((group >= 0) && (group < getSize())) {
    		getComponent(group).fillCache(0, offset, pageSize);
    	}
    }

    /**
     * Bind data to a component. If an exception is thrown the component will
     * clear the value.
     * 
     * @param row
     *            the row index
     * @param cell
     *            the cell
     * @exception DataSourceException
     *                if an error occurs
     */
    @Override
    public void bind(int group, int row, CellInfo cell)
            throws DataSourceException {
    	if ((group >= 0) && (group < getSize())) {
    		getComponent(group).bind(0, row, cell);
    	}
    }

    /**
     * Bind a header to a component. If an exception is thrown the component
     * will clear the value.
     * 
     * @param header
     *            the header
     * @exception DataSourceException
     *                if an error occurs
     */
    @Override
    public void bindHeader(int group, HeaderInfo header)
            throws DataSourceException {
    	if ((group >= 0) && (group < getSize())) {
    		getComponent(group).bindHeader(0, header);
    	}
    }

    /**
     * Bind a footer to a component. If an exception is thrown the component
     * will clear the value.
     * 
     * @param footer
     *            the footer
     * @exception DataSourceException
     *                if an error occurs
     */
    @Override
    public void bindFooter(int group, FooterInfo footer)
            throws DataSourceException {
    	if ((group >= 0) && (group < getSize())) {
    		getComponent(group).bindFooter(0, footer);
    	}
    }

    /**
     * Return the header row, if set
     * 
     * @return the header row
     */
    @Override
    public DataRow getHeaderRow(int group) {
    	DataRow ret= null;
    	
    	if ((group >= 0) && (group < getSize())) {
    		ret = getComponent(group).getHeaderRow();
    	}
    	return ret;
    }

    /**
     * Return the footer row, if set
     * 
     * @return the footer row
     */
    @Override
    public DataRow getFooterRow(int group) {
    	DataRow ret= null;
    	
    	if ((group >= 0) && (group < getSize())) {
    		ret = getComponent(group).getFooterRow();
    	}
    	return ret;
    }

    /**
     * Called to track a row selection
     * 
     * @param row
     *            the selected row
     **/
    @Override
    public void select(int group, int row) {
        // Any value is stored, so select(-1, row) clears the selection and getRow then returns
        // null.
        if(m_selectedGrp!=group) {
        	m_selectedGrp=group;
        }
        
    	if ((group >= 0) && (group < getSize())) {
    		getComponent(group).select(0, row);
    	}
    }

    /**
     * Return the currently selected DataRow
     * 
     * @return The currently selected DataRow
     * @throws DataSourceException if an error was encountered obtaining the row
     **/
    @Override
    public DataRow getRow() throws com.telrebex.common.toolkit.bl.datasource.DataSourceException {
    	DataRow ret= null;
    	
    	// The row comes from the group last passed to select.
    	if ((m_selectedGrp >= 0) && (m_selectedGrp < getSize())) {
    		ret = getComponent(m_selectedGrp).getRow();
    	}
    	return ret;
    }

    /**
    * Return true if the currently selected row is not null
    * 
    * @return true if the selected row is not null, false otherwise
    * @throws DataSourceException if an error was encountered obtaining the row
    * **/
    @Override
    public boolean hasRow() throws com.telrebex.common.toolkit.bl.datasource.DataSourceException {
    	boolean ret = false;
    	
    	if ((m_selectedGrp >= 0) && (m_selectedGrp < getSize())) {
    		ret = getComponent(m_selectedGrp).hasRow();
    	}
    	return ret;
    }

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.model.GenericDataModel#subscribeToDataChanges()
	 */
	@Override
	protected void subscribeToDataChanges() {
		// Does not apply
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.model.GenericDataModel#unsubscribeFromDataChanges()
	 */
	@Override
	protected void unsubscribeFromDataChanges() {
	    // Does not apply
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.model.GenericDataModel#dataChanged(com.telrebex.common.toolkit.bl.datasource.DataSource, com.telrebex.common.toolkit.bl.datasource.DataSourceEvent)
	 */
	@Override
	public void dataChanged(DataSource source, DataSourceEvent evt) {
		// Does not apply
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.model.DataModelChangeListener#modelChanged(com.telrebex.application.toolkit.ui.model.DataModelChangeEvent)
	 */
	@Override
	public void modelChanged(DataModelChangeEvent evt) {
		
		// Other event types are ignored. The indexOf check drops events from models no longer held
		// in the list.
		int type = evt.getType();
		DataModel model = evt.getModel();
		
		// 19: selection changed event
		if ((type == 19)
				&& (m_components.indexOf(model) != -1)){
			// Fire an event in order to notify selection of the MultiRowSetComponent
			fireModelChangeEvent(19);
		}
	}
	
}
