/*
 * Saves the ObjectCursor's current record reference and puts it back on moveTo. A mark made while
 * the cursor had no record leaves the cursor unchanged, and close drops both references.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

class ObjectMark implements Mark {

    private ObjectCursor m_cursor;
    private ObjectRecordReference m_record;

    ObjectMark(ObjectCursor cursor) throws DataSourceException {
        m_cursor = cursor;
        setMark();
    }

    public final void setMark() throws DataSourceException {
        m_record = m_cursor.m_record;
    }

    public void moveTo() throws DataSourceException {
        if (m_record != null) {
            m_cursor.m_record = m_record;
        }
    }

    public void close() {
        m_cursor = null;
        m_record = null;
    }
}
