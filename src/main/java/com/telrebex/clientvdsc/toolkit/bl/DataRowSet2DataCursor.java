/*
 * Wraps a DataRowSet as a DataCursor, turning null-returning row moves into boolean results and
 * remembering the last row reached. createRow() returns that remembered row rather than building
 * one.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class DataRowSet2DataCursor implements DataCursor
{
    private DataRowSet m_rowSet;
    
    private DataRow m_current;
    
    public DataRowSet2DataCursor(DataRowSet rowSet)
    {
		m_rowSet = rowSet;
    }
    
    public DataRow createRow()
    {
    	return m_current;
    }
    
    public boolean first() throws DataSourceException
    {
		// An empty row set leaves the remembered row null.
		m_current = m_rowSet.first();
	    return m_current != null;
    }
    
    public boolean next() throws DataSourceException
    {
		DataRow row = m_rowSet.next();
		// On null the previous row is kept, so createRow() still returns the last valid row after
		// running past the end.
		if(row != null)
		    m_current = row;
		return row != null;
    }
    
    public boolean previous() throws DataSourceException
    {
		DataRow row = m_rowSet.previous();
		if(row != null)
		    m_current = row;
		return row != null;
    }
    
    public void close() throws DataSourceException
    {
    	m_rowSet.close();
    }
}
