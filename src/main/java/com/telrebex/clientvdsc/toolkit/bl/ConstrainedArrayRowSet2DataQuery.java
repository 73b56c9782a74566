/*
 * Adapts a ConstrainedArrayRowSet to the DataQuery interface, handing out the same row set each
 * time after refreshing it against its parent. close() destroys the row set and drops the
 * reference, so the query cannot be used afterwards.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class ConstrainedArrayRowSet2DataQuery implements DataQuery
{
	private ConstrainedArrayRowSet m_rowSet;

	public ConstrainedArrayRowSet2DataQuery(ConstrainedArrayRowSet rowSet)
	{
		m_rowSet = rowSet;
	}

	public DataObjectMetaData getObjectMetaData()
	{
		return m_rowSet.getObjectMetaData();
	}

	public DataRowSet getRowSet() throws DataSourceException
	{
		// update(null) rebuilds only if the parent changed since the last refresh.
		m_rowSet.update(null);
		return m_rowSet;
	}

	public DataSource getDataSource()
	{
		return m_rowSet.getDataSource();
	}

	public void close()
	{
		m_rowSet.Destroy();
		m_rowSet = null;
	}
}
