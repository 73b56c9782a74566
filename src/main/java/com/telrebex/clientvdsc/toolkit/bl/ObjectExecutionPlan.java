/*
 * Describes reading one data object from a source with given constraints and a sort order. It
 * takes its metadata from the object, and VirtualObjectCursor reads these values back through the
 * getters.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.clientvdsc.core.bl.VirtualObjectCursor;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataObject;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class ObjectExecutionPlan extends SortedExecutionPlan
{
	private DataSource m_source;
	private DataObject m_object;
	private DataConstraint[] m_constraints;
	private DataSortOrder m_order;
	public ObjectExecutionPlan(DataSource source, DataObject object, DataConstraint[] constraints, DataSortOrder order) 
			throws DataSourceException
	{
		m_source = source;
		m_object = object;
		// The array is kept as passed, so later changes by the caller show through getConstraints.
		m_constraints = constraints;
		// RenameExecutionPlan treats a null order taken from here as zero sort attributes.
		m_order = order;
		setObjectMetaData(object.getObjectMetaData());
	}
	public DataObject getDataObject()
	{
		return m_object;
	}
	public DataSource getDataSource()
	{
		return m_source;
	}
	public VirtualCursor createVirtualCursor(DataSource dataSource) throws DataSourceException
	{
		return new VirtualObjectCursor(dataSource, this);
	}
	public DataConstraint[] getConstraints()
	{
		return m_constraints;
	}
	public DataSortOrder getSortOrder()
	{
		return m_order;
	}
}
