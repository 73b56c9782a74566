/*
 * Combines several queries over the same object metadata and data source into one query whose row
 * set reads each member's rows in the order they were added. addQuery requires every query to
 * share those two by identity, flattens a nested MultiQuery into its members and ignores null.
 * getRowSet chooses by member count: null, the single member's own row set, or a MultiRowSet that
 * reads the members back through getQueryCount and getQuery. close closes every member and resets
 * the instance to empty.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

//===========================================================================

public final class MultiQuery implements DataQuery
{
    private final ArrayImpl m_queries = new ArrayImpl();

    private DataObjectMetaData m_metadata;

    private DataSource m_source;

    //-----------------------------------------------------------------------
    // Constructor.
    //-----------------------------------------------------------------------

    public MultiQuery(DataQuery q) throws DataSourceException
    {
        // A null query leaves this instance empty, and getRowSet then returns null.
        addQuery(q);
    }

    //-----------------------------------------------------------------------
    // getQueryCount()
    //-----------------------------------------------------------------------

    int getQueryCount()
    {
        return m_queries.size();
    }

    //-----------------------------------------------------------------------
    // getQuery(int)
    //-----------------------------------------------------------------------

    DataQuery getQuery(int index)
    {
        return (DataQuery)m_queries.getElement(index);
    }

    //-----------------------------------------------------------------------
    // addQuery(DataQuery)
    //-----------------------------------------------------------------------

    public void addQuery(DataQuery dq) throws DataSourceException
    {
        if ( dq != null )
        {
            // The first query fixes the metadata and source. Later ones must be the very same
            // objects, or IllegalArgumentException is thrown before anything is added.
            if ( m_metadata == null )
            {
                m_metadata = dq.getObjectMetaData();
            }
            else if ( m_metadata != dq.getObjectMetaData() )
            {
                throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
            }

            if ( m_source == null )
            {
                m_source = dq.getDataSource();
            }
            else if ( m_source != dq.getDataSource() )
            {
                throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
            }

            // A nested MultiQuery's members are copied in rather than the MultiQuery itself, and
            // since they arrived through addQuery too, this list never holds a MultiQuery.
            if ( dq instanceof MultiQuery )
            {
                MultiQuery mq = (MultiQuery )dq;
                int count = mq.getQueryCount();
                for ( int i = 0; i < count; i ++ )
                {
                    m_queries.add(mq.getQuery(i));
                }
            }
            else
            {
                m_queries.add(dq);
            }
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
    // getRowSet()
    //-----------------------------------------------------------------------

    public DataRowSet getRowSet() throws DataSourceException
    {
        DataRowSet result;
        // Zero members give null rather than an empty row set, and a single member's row set is
        // returned without wrapping.
        switch ( getQueryCount() )
        {
            case 0:
                result = null;
                break;
            case 1:
                result = getQuery(0).getRowSet();
                break;
            default:
                result = new MultiRowSet(this);
                break;
        }
        return result;
    }

    //-----------------------------------------------------------------------
    // getDataSource()
    //-----------------------------------------------------------------------

    public DataSource getDataSource()
    {
        return m_source;
    }

    //-----------------------------------------------------------------------
    // close()
    //-----------------------------------------------------------------------

    public void close() throws DataSourceException
    {
        // Once every member is closed, the list and both fields are cleared, so a later addQuery
        // starts again with new metadata and source.
        int count = getQueryCount();
        for ( int i = 0; i < count; i ++ )
        {
            getQuery(i).close();
        }
        m_queries.clear();
        m_metadata = null;
        m_source = null;
    }
}

//===========================================================================
