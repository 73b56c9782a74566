package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * ExecutionPlan holds the meta-data of a query's results and creates virtual cursors over a data source.
 */
public abstract class ExecutionPlan
{
    private DataObjectMetaData m_objectMetaData;
    
    /**
     * The metadata stays null until this is set. getObjectMetaData returns whatever was stored
     * last.
     */
    void setObjectMetaData(DataObjectMetaData metadata)
    {
    	m_objectMetaData = metadata;
    }
    
    public final DataObjectMetaData getObjectMetaData()
    {
    	return m_objectMetaData;
    }
    
    /**
     * Each call creates a cursor over the given source, using this plan.
     */
    public abstract VirtualCursor createVirtualCursor(DataSource source) throws DataSourceException;
}
