/*
 * Presents the rows of an inner virtual cursor, built from the plan's object execution plan, under
 * this cursor's own attribute names. The constructor pairs attributes by position: the i-th
 * attribute here maps to the i-th attribute of the inner cursor's metadata. first, next and
 * previous move the inner cursor directly. createRow wraps the inner current row in a
 * VirtualRenameRow that resolves new names through the pairing map. Sort requests follow the same
 * rule as VirtualObjectCursor: the plan's order is checked and nothing is ever re-sorted.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.RenameExecutionPlan;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

//------------------------------------------------------------------------------
public final class VirtualRenameCursor extends VirtualCursor
{
	// data members
	private IHashtable m_newAttributeName2oldAttribute = Platform.createHashtable(); // for attribute
	private IHashtable m_oldAttributeName2newAttributeName = Platform.createHashtable();
	private VirtualCursor m_cursor;
	private DataSortOrder m_order; // null if cursor is not sorted

	/**
	 * Constructor
	 *
	 * @param	source	IN.	the datasource of this cursor
	 * @param	plan	IN.	the rename plan of this cursor
	 *
	 * @exception	DataSourceException	internal error
	 */
	//--------------------------------------------------------------------------
	public VirtualRenameCursor(DataSource source, RenameExecutionPlan plan)
		throws DataSourceException
	{
		super(source, plan.getObjectMetaData());
		m_cursor = plan.getObjectExecutionPlan().createVirtualCursor(source);
		m_order = plan.getSortOrder();
		
		// Pairing by index requires the inner metadata to list at least as many attributes as this
		// one, in matching order. For example, new attribute 0 named "Total" maps to whatever
		// inner attribute sits at index 0.
		for (int i=0,cnt=getObjectMetaData().getAttributeCount(); i<cnt; ++i)
		{
			String newAttributeName = getObjectMetaData().getAttribute(i).getName();
			DataAttribute oldAttribute = m_cursor.getObjectMetaData().getAttribute(i);
			
			// map between new attribure name and old attribute
			m_newAttributeName2oldAttribute.putItem(newAttributeName, oldAttribute);
			m_oldAttributeName2newAttributeName.putItem(oldAttribute.getName(), newAttributeName);
		}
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
		// Each call builds a fresh wrapper around the inner cursor's current row. The map is
		// shared across rows and is not copied.
		return new VirtualRenameRow(
			m_cursor.createRow(), getObjectMetaData(), m_newAttributeName2oldAttribute);
	}
	//--------------------------------------------------------------------------
	public boolean setSortedBy(DataSortOrder order)
		throws DataSourceException
	{
		// Only the plan's fixed order can be confirmed. A false result leaves the rows in the
		// inner cursor's existing order.
		return order == null
			? true
			: m_order != null && m_order.startsWith(order) > 0;
	}
}
