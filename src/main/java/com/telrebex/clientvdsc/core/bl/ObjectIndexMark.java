/*
 * Saves and restores an ObjectIndexCursor position by holding a mark() of its B-tree cursor.
 * moveTo installs a fresh mark() of the saved one, so one mark can be restored many times; a mark
 * taken on an unpositioned cursor restores nothing.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.btree.BIntCursor;

class ObjectIndexMark implements Mark {

    private ObjectIndexCursor m_cursor;
    private BIntCursor m_bcursor;

    ObjectIndexMark(ObjectIndexCursor cursor) {
        m_cursor = cursor;
        setMark();
    }

    public final void setMark() {
        m_bcursor = m_cursor.m_bcursor != null ? m_cursor.m_bcursor.mark() : null;
    }

    public void moveTo() {
        if (m_bcursor != null) {
            m_cursor.m_bcursor = m_bcursor.mark();
        }
    }

    public void close() {
        m_cursor = null;
        m_bcursor = null;
    }
}
