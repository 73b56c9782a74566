/*
 * Wraps a data query in a MultiQuery so that further queries can be merged in, and pairs it with a
 * separate list of added constraints. Row set, data source and close go straight to the
 * MultiQuery, and the cursor is built over its row set.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.DataRowSet2VirtualCursor;
import com.telrebex.clientvdsc.core.bl.MultiQuery;
import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class MutableDataQuery extends ExecutionPlan implements DataQuery
{
	private MultiQuery m_query;
	private MutableAndConstraints m_constraints;
	
	public static MutableDataQuery getInstance(DataQuery query, MutableAndConstraints delta) throws DataSourceException
	{
		// A null query gives null instead of a plan.
		return (query == null) ? null : new MutableDataQuery(query, delta);
	}
	private MutableDataQuery(DataQuery dataQuery, MutableAndConstraints delta) throws DataSourceException
	{
		m_query = new MultiQuery(dataQuery);
		// The delta object is held, not copied, so constraints added here are seen by anyone else
		// holding it.
		m_constraints = delta;
		setObjectMetaData(m_query.getObjectMetaData());
	}
	public VirtualCursor createVirtualCursor(DataSource dataSource) throws DataSourceException
	{
		return new DataRowSet2VirtualCursor(dataSource, getRowSet());
	}
	public DataRowSet getRowSet() throws DataSourceException
	{
		return m_query.getRowSet();
	}
	public DataSource getDataSource()
	{
		return m_query.getDataSource();
	}
	public void close() throws DataSourceException
	{
		m_query.close();
	}
	public int getAddedConstraintsCount()
	{
		return m_constraints.getConstraintCount();
	}
	public DataConstraint getAddedConstraint(int index)
	{
		return m_constraints.getConstraint(index);
	}
	public void addConstraint(DataConstraint constraint)
	{
		m_constraints.addConstraint(constraint);
	}
	public void removeAddedConstraints()
	{
		m_constraints.removeAllConstraints();
	}
	/**
	 * Only the other query's MultiQuery is merged; its added constraints are not carried over.
	 */
	public void addQuery(MutableDataQuery query) throws DataSourceException
	{
		m_query.addQuery(query.m_query);
	}
}
