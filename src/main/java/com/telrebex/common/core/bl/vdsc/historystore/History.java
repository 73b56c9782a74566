/*
 * Cursor over one fixed-length entry in a HistoryStore: m_history holds the entry's offset, and
 * each accessor reads or writes a field at that offset plus a fixed displacement. An entry holds a
 * type, the offset of an object record, a time, a user, and one modified flag and int value per
 * tracked value. The store reuses a single instance, so setHistory must come before any accessor,
 * and a History already handed out moves whenever the store is asked for another entry.
 */
package com.telrebex.common.core.bl.vdsc.historystore;

import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public final class History {

    static final int DEBUG = Platform.getDebugLevel("HISTORY_STORE");

    // Entry layout: type byte, object int, time long, user int, then one (modified flag, int value) pair per value
    private static final int TYPE = 0;
    /**
     * Each displacement is the previous one plus that field's width: type byte at 0, object int at
     * 1, time long at 1 + 4 = 5, user int at 5 + 8 = 13, data at 13 + 4 = 17.
     */
    private static final int OBJECT = 1;
    private static final int TIME = 5;
    private static final int USER = 13;
    private static final int DATA = 17;
    /**
     * Each data slot is a one-byte modified flag followed by a four-byte int value.
     */
    private static final int DATA_SIZE = 5;

    /**
     * Whole entry size; for example 3 values give 17 + 5 * 3 = 32.
     */
    static int length(int valueCount) {
        return DATA + DATA_SIZE * valueCount;
    }

    private HistoryStore m_store;
    /**
     * Offset of the current entry in the store; the store's load scan treats 0 as the end of the
     * list.
     */
    private int m_history;

    private void debug(String text) throws DataSourceException {
        Platform.println("HistoryStore: object=" + getObject() + ", history=" + m_history + ": " + text);
    }

    History(HistoryStore store) {
        m_store = store;
    }

    final void setHistory(int history) {
        m_history = history;
    }

    final void remove() throws DataSourceException {
        m_store.remove(m_history);
    }

    public final byte getType() throws DataSourceException {
        return m_store.getByte(m_history + TYPE);
    }

    public final void setType(byte type) throws DataSourceException {
        m_store.setByte(m_history + TYPE, type);
    }

    public final int getObject() throws DataSourceException {
        return m_store.getInt(m_history + OBJECT);
    }

    /**
     * Hands this entry's offset to the reference and stores the reference's offset as the object
     * field, which getObject then returns.
     */
    public final void setRecord(ObjectRecordReference reference) throws DataSourceException {
        reference.setHistory(m_history);
        m_store.setInt(m_history + OBJECT, reference.getOffset());
    }

    public final long getTime() throws DataSourceException {
        return m_store.getLong(m_history + TIME);
    }

    public final void setTime(long time) throws DataSourceException {
        m_store.setLong(m_history + TIME, time);
    }

    public final int getUser() throws DataSourceException {
        return m_store.getInt(m_history + USER);
    }

    public final void setUser(int user) throws DataSourceException {
        m_store.setInt(m_history + USER, user);
    }

    public final boolean isModified(int index) throws DataSourceException {
        // Slot i starts at DATA + 5 * i; for index 2 that is 17 + 10 = 27, with the flag at 27 and
        // the value at 28.
        return m_store.getBoolean(m_history + DATA + DATA_SIZE * index);
    }

    public final void setModified(int index, boolean modified) throws DataSourceException {
        m_store.setBoolean(m_history + DATA + DATA_SIZE * index, modified);
    }

    public final int getValue(int index) throws DataSourceException {
        // The + 1 skips the slot's flag byte.
        return m_store.getInt(m_history + DATA + DATA_SIZE * index + 1);
    }

    public final void setValue(int index, int value) throws DataSourceException {
        m_store.setInt(m_history + DATA + DATA_SIZE * index + 1, value);
    }

    /**
     * Debug text: types 1 to 3 are printed by name and any other type as its number, including 0,
     * which marks an entry the store drops when it loads.
     */
    public String info() throws DataSourceException {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Offset=");
        buffer.append(m_history);
        buffer.append(" VDSCConnectionEventType=");
        byte type = getType();
        switch (type) {
            case 1:
                buffer.append("ADDED");
                break;
            case 2:
                buffer.append("MODIFIED");
                break;
            case 3:
                buffer.append("DELETED");
                break;
            default:
                buffer.append(type);
                break;
        }
        buffer.append(" Time=");
        buffer.append(getTime());
        return buffer.toString();
    }

}
