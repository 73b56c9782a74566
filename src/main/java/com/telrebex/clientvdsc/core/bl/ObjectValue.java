/*
 * Packs one index entry into a long, with the text offset in the high 32 bits and the object
 * record offset in the low 32 bits, and hands it to the B-tree as insertable data. The static
 * helpers split a stored long back into those parts, and the long constructor loads the record for
 * its low part.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.LongInsertableData;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectStore;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

final class ObjectValue implements LongInsertableData {

    int m_offset;
    int m_text;
    long m_value;
    ObjectRecordReference m_record;

    ObjectValue(ObjectStore store, long value) throws DataSourceException {
        m_offset = (int)value;
        m_text = (int)(value >>> 32);
        m_value = value;
        m_record = store.getRecord(m_offset, null);
    }

    ObjectValue(int offset, ObjectRecordReference ref) {
        reinitialize(offset, ref);
    }

    /**
     * The first argument becomes the text part and the record's own offset becomes the low part.
     * For example, text 5 and record offset 12 give 5 << 32 plus 12, which is 21474836492.
     */
    void reinitialize(int offset, ObjectRecordReference ref) {
        m_offset = ref.getOffset();
        m_text = offset;
        m_value = ((long)m_text << 32) + m_offset;
        m_record = ref;
    }

    //interface LongInsertableData
    public long newData() throws DataSourceException {
        // This is the long the B-tree stores for a new entry, so it must keep the packed layout
        // that text, offset and record decode.
        m_record.debug("add value completed:", m_value);
        return m_value;
    }

    public void existingData(long oldData) {
        //do nothing
    }

    public String toString() {
        return Platform.toString(m_offset) + ':' + Platform.toString(m_text);
    }

    static int text(long value) {
        return (int)(value >>> 32);
    }

    static int offset(long value) {
        return (int)value;
    }

    static ObjectRecordReference record(ObjectStore store, long value) throws DataSourceException {
        return store.getRecord((int)value, null);
    }
}
