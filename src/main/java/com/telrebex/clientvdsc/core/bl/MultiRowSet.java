/*
 * Row set that reads the row sets of a MultiQuery one after another as a single sequence. The
 * constructor opens one row set per member query up front. m_current then tracks the one being
 * read and advances to the next one's first row whenever the current one runs out. close closes
 * the base row set and then each member.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

//===========================================================================

final class MultiRowSet extends BufferedRowSet
{
    /**
     * One entry per member query, in query order.
     */
    private DataRowSet[] m_rowSet;

    private int m_count;

    /**
     * Index into m_rowSet of the row set being read; -1 before getFirstRow and after the last row.
     */
    private int m_current = -1;

    private DataObjectMetaData m_metadata;

    //-----------------------------------------------------------------------
    // Constructor.
    //-----------------------------------------------------------------------

    public MultiRowSet(MultiQuery query) throws DataSourceException
    {
        super(query.getDataSource());

        m_count = query.getQueryCount();
        m_metadata = query.getObjectMetaData();
        m_rowSet = new DataRowSet[m_count];

        // If opening any row set throws, those already opened are closed before the exception
        // leaves the constructor.
        boolean opened = false;
        try
        {
            for ( int i = 0; i < m_count; i ++ )
            {
                m_rowSet[i] = query.getQuery(i).getRowSet();
            }
            opened = true;
        }
        finally
        {
            if ( !opened )
            {
                closeOpenedRowSets();
            }
        }
    }

    private void closeOpenedRowSets()
    {
        // Row sets are opened in order, so the first null entry marks where opening stopped; close
        // errors are swallowed here.
        for ( int i = 0; i < m_count && m_rowSet[i] != null; i ++ )
        {
            try
            {
                m_rowSet[i].close();
            }
            catch ( Exception e )
            {
                // The exception that stopped the constructor takes precedence.
            }
            m_rowSet[i] = null;
        }
    }

    //-----------------------------------------------------------------------
    // getObjectMetaData()
    //-----------------------------------------------------------------------

    public DataObjectMetaData getObjectMetaData()
    {
        return m_metadata;
    }

    //-----------------------------------------------------------------------
    // getNextRow(DataRow)
    //-----------------------------------------------------------------------

    private DataRow getNextRow(DataRow row) throws DataSourceException
    {
        // Loops while no row is found, moving to the next row set and taking its first row, so
        // empty row sets are skipped. Example with three row sets where the second is empty: when
        // the first's next gives null, m_current becomes 1 and its first gives null, then
        // m_current becomes 2 and its first row is returned. After the last row set, m_current
        // resets to -1 and null is returned.
        while ( row == null )
        {
            if ( ++m_current == m_count )
            {
                m_current = -1;
                break;
            }
            row = m_rowSet[m_current].first();
        }
        return row;
    }

    //-----------------------------------------------------------------------
    // getFirstRow()
    //-----------------------------------------------------------------------

    protected DataRow getFirstRow() throws DataSourceException
    {
        // Restarts at the first row set, even in the middle of a pass.
        m_current = -1;
        return getNextRow(null);
    }

    //-----------------------------------------------------------------------
    // getNextRow()
    //-----------------------------------------------------------------------

    protected DataRow getNextRow() throws DataSourceException
    {
        // Returns null without touching any row set once the sequence has ended or has not begun.
        return m_current < 0 ? null : getNextRow(m_rowSet[m_current].next());
    }

    //-----------------------------------------------------------------------
    // close()
    //-----------------------------------------------------------------------

    public void close() throws DataSourceException
    {
        // m_count is zeroed afterwards, so a second close skips the loop instead of reading the
        // nulled array.
        super.close();
        for ( int i = 0; i < m_count; i ++ )
        {
            m_rowSet[i].close();
            m_rowSet[i] = null;
        }
        m_current = -1;
        m_count = 0;
        m_metadata = null;
        m_rowSet = null;
    }
}

//===========================================================================
