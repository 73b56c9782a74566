/*
 * Wraps a data cursor opened on the plan's data object, filtered by the plan's constraints and
 * ordered by the plan's sort order. Navigation and row creation pass straight through to that
 * cursor. Sort requests never reorder anything: they are only checked against the order fixed when
 * the cursor was opened.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.ObjectExecutionPlan;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataObject;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

//------------------------------------------------------------------------------
public final class VirtualObjectCursor extends VirtualCursor
{
	// data members
	private DataCursor m_cursor;
	private DataSortOrder m_order; // null if cursor is not sorted

	// constructor
	
	/**
	 * Constructor
	 *
	 * @param	source	IN.	the datasource of this cursor
	 * @param	plan	IN.	the object plan of this cursor
	 *
	 * @exception	DataSourceException	internal error
	 */
	//--------------------------------------------------------------------------
	public VirtualObjectCursor(DataSource source, ObjectExecutionPlan plan)
		throws DataSourceException
	{
		super(source, plan.getObjectMetaData());
		DataObject object = plan.getDataObject();
		DataConstraint[] constraints = plan.getConstraints();
		m_order = plan.getSortOrder();
		// Passing m_order here opens the cursor already in the plan's order, which is the only
		// order setSortedBy can later confirm.
		m_cursor = object.createCursor(constraints, m_order);
	}
	
	// operations
	
	/**
	 * Moves this cursor to the first row.
	 * 
	 * @throws DataSourceException internal error
	 */
	//--------------------------------------------------------------------------
	public boolean first()
		throws DataSourceException
	{
		return m_cursor.first();
	}
	
	//--------------------------------------------------------------------------
	public boolean next()
		throws DataSourceException
	{
		return m_cursor.next();
	}

	//--------------------------------------------------------------------------
	public boolean previous()
		throws DataSourceException
	{
		return m_cursor.previous();
	}
	
	//--------------------------------------------------------------------------
	public ValueDataRow createRow()
		throws DataSourceException
	{
		// The cast relies on the underlying cursor producing rows that implement ValueDataRow.
		return (ValueDataRow) m_cursor.createRow();
	}

	//--------------------------------------------------------------------------
	public boolean setSortedBy(DataSortOrder order)
	{
		// A null order needs no sorting, so it is accepted. Otherwise the result is true only when
		// a plan order exists and startsWith returns a positive value for the requested order. A
		// caller such as VirtualMappingCursor treats false as a signal to sort the rows in memory
		// itself.
		return order == null
			? true
			: m_order != null && m_order.startsWith(order) > 0;
	}
}
