/*
 * Cursor that walks the main object's records through the object store's first and next, with no
 * index involved. m_record holds the position, and null means unpositioned or past the end. Rows
 * are built over the current record for the user object when there is one, otherwise for the main
 * object. Moving backward, greater and keyed positioning throw DataUnsupportedOperationException.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataUnsupportedOperationException;

//===========================================================================

class ObjectCursor extends RowSetCursor
{
    /**
     * Current record; null before first and after next runs past the end.
     */
    ObjectRecordReference m_record;

    /**
     * Reused across getTestRow calls instead of building a new row each time.
     */
    private ObjectRow m_testRow;

    ObjectCursor(UserObject userObject, MainObject mainObject)
    {
        super(userObject, mainObject);
    }

    //-----------------------------------------------------------------------

    boolean isValid() throws DataSourceException
    {
        return m_record != null;
    }

    //-----------------------------------------------------------------------

    Row createRow() throws DataSourceException
    {
        checkCursor();
        // Each call builds a new row, bound to the user object when there is one, else to the main
        // object.
        return
            m_userObject != null ?
                new ObjectRow(m_userObject, m_record) :
                new ObjectRow(m_mainObject, m_record);
    }

    //-----------------------------------------------------------------------

    Object record() throws DataSourceException
    {
        checkCursor();
        return m_record;
    }

    //-----------------------------------------------------------------------

    boolean first() throws DataSourceException
    {
        // Unlike next, positioning does not call checkCursor first.
        m_record = m_mainObject.getObjectStore().first();
        return m_record != null;
    }

    //-----------------------------------------------------------------------

    boolean next() throws DataSourceException
    {
        checkCursor();
        // A null result means the end was reached, and m_record stays null until first is called
        // again.
        m_record = m_mainObject.getObjectStore().next(m_record);
        return m_record != null;
    }

    //-----------------------------------------------------------------------

    boolean previous() throws DataSourceException
    {
        throw new DataUnsupportedOperationException();
    }

    //-----------------------------------------------------------------------

    boolean greater() throws DataSourceException
    {
        throw new DataUnsupportedOperationException();
    }

    //-----------------------------------------------------------------------

    boolean moveTo(Object key) throws DataSourceException
    {
        throw new DataUnsupportedOperationException();
    }

    //-----------------------------------------------------------------------

    int compare(Object bookmark) throws DataSourceException
    {
        // Every bookmark compares as equal to this cursor.
        return 0;
    }

    //-----------------------------------------------------------------------

    Mark createMark() throws DataSourceException
    {
        return new ObjectMark(this);
    }

    //-----------------------------------------------------------------------

    void close() throws DataSourceException
    {
        m_record = null;
        super.close();
    }

    //-----------------------------------------------------------------------

    Row getTestRow() throws DataSourceException
    {
        checkCursor();

        if ( m_record == null )
        {
            return null;
        }

        // The same row object comes back on every call, moved to the current record, so a caller
        // must not hold it across moves.
        if ( m_testRow == null )
        {
            m_testRow =
                m_userObject != null ?
                    new ObjectRow(m_userObject, m_record) :
                    new ObjectRow(m_mainObject, m_record);
        }
        else
        {
            m_testRow.setRecord(m_record);
        }
        return m_testRow;
    }
}

//===========================================================================
