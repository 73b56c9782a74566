/*
 * Adapts an ExecutionPlan and a data source to the DataQuery interface, taking metadata from the
 * plan. Each getRowSet() call builds a new VirtualRowSet from the source and plan, so row sets are
 * not shared between calls. close() only drops both references.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class ExecutionPlan2DataQuery implements DataQuery
{
    private DataSource m_source;
    
    private ExecutionPlan m_ep;
    
    public ExecutionPlan2DataQuery(DataSource source, ExecutionPlan ep)
    {
		m_source = source;
		m_ep = ep;
    }
    
    public DataObjectMetaData getObjectMetaData()
    {
		return m_ep.getObjectMetaData();
    }
    
    public DataRowSet getRowSet() throws DataSourceException
    {
    	return new VirtualRowSet(m_source, m_ep);    	
    }
    
    public DataSource getDataSource()
    {
    	return m_source;
    }
    
    public void close()
    {
		m_source = null;
		m_ep = null;
    }
}
