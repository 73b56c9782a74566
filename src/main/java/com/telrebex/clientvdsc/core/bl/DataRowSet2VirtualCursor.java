/*
 * Exposes a DataRowSet as a VirtualCursor: each move succeeds when the row set returns a non-null
 * row, and createRow hands out the row set's current row. Requests to change the sort order are
 * always refused.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class DataRowSet2VirtualCursor extends VirtualCursor
{
    private DataRowSet m_rowSet;

    public boolean first()
    throws DataSourceException
    {
        return m_rowSet.first() != null;
    }

    public boolean next()
    throws DataSourceException
    {
        return m_rowSet.next() != null;
    }

    public boolean previous()
    throws DataSourceException
    {
        return m_rowSet.previous() != null;
    }

    public ValueDataRow createRow()
    throws DataSourceException
    {
        // The cast throws ClassCastException when the current row is not a ValueDataRow.
        return (ValueDataRow)m_rowSet.getCurrentRow();
    }

    public boolean setSortedBy(DataSortOrder order)
    {
        return false;
    }

    public DataRowSet2VirtualCursor(DataSource source, DataRowSet rowSet)
    throws DataSourceException
    {
        super(source, rowSet.getObjectMetaData());
        m_rowSet = rowSet;
    }
}
