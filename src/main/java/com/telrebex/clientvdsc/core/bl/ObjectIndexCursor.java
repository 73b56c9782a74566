/*
 * Walks a rowset through an object index's B-tree of int record offsets and turns the offset under
 * the B-tree cursor into object store records and ObjectRow instances. The walk is ascending when
 * m_order is positive and reversed otherwise. The private _next, _previous, hasNext and
 * hasPrevious swap the underlying B-tree directions, so callers always step in the requested
 * order. A call to first or moveTo must install m_bcursor before next, previous, record,
 * createRow, greater or compare are used; those methods call checkCursor first. An offset of 0
 * from the B-tree cursor means there is no element, and it yields false or null.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.btree.BIntCursor;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

class ObjectIndexCursor extends RowSetCursor {

    /**
     * Package-visible because ObjectIndexMark reads and replaces it; it is null until first or
     * moveTo runs, after close, and when a find returns no cursor.
     */
    BIntCursor m_bcursor;
    ObjectIndex	m_index;
    /**
     * Positive walks the B-tree in its own order; zero or negative walks it backwards.
     */
    int m_order;

    /**
     * Reused by getTestRow so that toString can read the current row without allocating a new
     * record reference each time.
     */
    private ObjectRecordReference m_record; //used in getTestRow()
    private ObjectRow m_testRow; //used in getTestRow()

    /**
     * With m_order 1, _next is next() and _previous is previous(); with m_order -1 they swap. A
     * step returns the new offset, and callers treat 0 as nothing left.
     */
    private int _next() throws DataSourceException {
        return m_order > 0 ? m_bcursor.next() : m_bcursor.previous();
    }

    private int _previous() throws DataSourceException {
        return m_order > 0 ? m_bcursor.previous() : m_bcursor.next();
    }

    private boolean hasNext() throws DataSourceException {
        return m_order > 0 ? m_bcursor.hasNext() : m_bcursor.hasPrevious();
    }

    private boolean hasPrevious() throws DataSourceException {
        return m_order > 0 ? m_bcursor.hasPrevious() : m_bcursor.hasNext();
    }

    ObjectIndexCursor(UserObject object, ObjectIndex index, int order) {
        super(object, index.m_object);
        m_index = index;
        m_order = order;
    }

    private void setCursor(BIntCursor cursor) {
        m_bcursor = cursor;
    }

    /**
     * Builds a new row on each call. The row is bound to the user object when one was given and to
     * the main object otherwise, and it is null when the cursor stands on no element.
     */
    Row createRow() throws DataSourceException {
        checkCursor();
        ObjectRow row;
        int offset = m_bcursor.offset();
        if (offset == 0) {
            row = null;
        } else {
            ObjectRecordReference ref = m_mainObject.getObjectStore().getRecord(offset, null);
            if (m_userObject != null) {
                row = new ObjectRow(m_userObject, ref);
            } else {
                row = new ObjectRow(m_mainObject, ref);
            }
        }
        return row;
    }

    /**
     * Uses the same offset lookup as createRow but returns the bare record reference without
     * wrapping it in a row.
     */
    Object record() throws DataSourceException {
        checkCursor();
        int offset = m_bcursor.offset();
        return offset == 0 ? null : m_mainObject.getObjectStore().getRecord(offset, null);
    }

    /**
     * Takes the tree's first entry for an ascending walk and its last for a descending one, then
     * steps once with _next so the cursor stands on the first element in walking order. An empty
     * tree gives a null cursor and false.
     */
    boolean first() throws DataSourceException {
        BIntCursor cursor;
        if (m_order > 0) {
            cursor = m_index.getBTree().first();
        } else {
            cursor = m_index.getBTree().last();
        }
        setCursor(cursor);
        return (cursor != null && _next() != 0);
    }

    boolean next() throws DataSourceException {
        checkCursor();
        return (_next() != 0);
    }

    boolean previous() throws DataSourceException {
        checkCursor();
        return (_previous() != 0);
    }

    /**
     * Moves to the next entry that compares greater than the current record, using the index's
     * compare type 4.
     */
    boolean greater() throws DataSourceException {
        checkCursor();
        return (m_bcursor.greater(m_index, m_mainObject.getObjectStore().getRecord(m_bcursor.offset(), null), 4) != 0);
    }

    /**
     * Positions the cursor and reports whether an element was found. An ObjectRow key is found
     * exactly with type 2; a string on a first attribute of type ID 6, a key array or any other
     * value is searched with type 3; a null key is rejected. cmp records how the search key
     * relates to the caller's key, and max is the attribute position whose sort direction drives
     * the fix-up after the search.
     */
    boolean moveTo(Object key) throws DataSourceException {
        int cmp = 0;
        int max = 0;
        Object cmpKey = key;
        if (key instanceof ObjectRow) {
            setCursor(m_index.getBTree().find(m_index, ((ObjectRow) key).getRecord(), 2));
        } else if (key instanceof String && m_index.getAttribute(0).getType().getTypeID() == 6) {
            String keystring = (String) key;
            int keystringMaxIndexToOn = keystring.length() - 1;

            // Lowers the last character when the walk direction matches the attribute's sort
            // direction and raises it otherwise, so the search key sorts just before the given
            // string. For example, "abc" becomes "abb" on an ascending walk of an ascending
            // attribute. An empty string is searched unchanged with cmp 1.
            if (keystringMaxIndexToOn >= 0) {
                StringBuffer sb = new StringBuffer(keystring);
                int ch = ((int) sb.charAt(keystringMaxIndexToOn));
                if ((m_order > 0) == m_index.isSortAscending(0).booleanValue()) {
                    ch--;
                } else {
                    ch++;
                }
                sb.setCharAt(keystringMaxIndexToOn, (char) ch);
                cmpKey = sb.toString();
                cmp = -1;
            } else {
                cmp = 1;
            }
            setCursor(m_index.getBTree().find(m_index, cmpKey, 3));
        } else if (key instanceof Object[]) {
            // Applies the same adjustment to the last element of the array from getKeyArray. If
            // that element is not such a string, the array is searched unchanged with cmp 1.
            Object[] cmpArray = getKeyArray((Object[]) key);
            int keyMaxIndexToOn = cmpArray.length - 1;
            max = keyMaxIndexToOn;
            Object lastKey = cmpArray[keyMaxIndexToOn];

            if (lastKey instanceof String && m_index.getAttribute(keyMaxIndexToOn).getType().getTypeID() == 6) {
                String keystring = (String) lastKey;
                int keystringMaxIndexToOn = keystring.length() - 1;

                if (keystringMaxIndexToOn >= 0) {
                    StringBuffer sb = new StringBuffer(keystring);
                    int ch = ((int) sb.charAt(keystringMaxIndexToOn));
                    if ((m_order > 0) == m_index.isSortAscending(keyMaxIndexToOn).booleanValue()) {
                        ch--;
                    } else {
                        ch++;
                    }
                    sb.setCharAt(keystringMaxIndexToOn, (char) ch);
                    cmpArray[keyMaxIndexToOn] = sb.toString();
                    cmp = -1;
                } else {
                    cmp = 1;
                }
            } else {
                cmp = 1;
            }
            setCursor(m_index.getBTree().find(m_index, cmpKey = cmpArray, 3));
        } else if (key == null) {
            throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_KEY);
        } else {
            setCursor(m_index.getBTree().find(m_index, cmpKey = key, 3));
            cmp = 1;
        }

        int offset;
        if (m_bcursor != null) {
            if ((offset = _next()) != 0) {
                if (cmp > 0) { //given key is less than real value, so found cursor on the smallest or biggest element >= key
                    int count = 0;
                    // Walks back over neighbours that still compare equal to the key, so the
                    // cursor ends on the earliest equal entry in walking order. The first step
                    // back calls _previous twice. When any step was taken, one _next moves forward
                    // again, and a second _next follows if that entry compares below the key and
                    // more entries remain.
                    while (hasPrevious() && m_index.compare(offset, cmpKey, 3) == 0) {
                        offset = _previous();
                        if (count == 0) {
                            offset = _previous();
                        }
                        count++;
                    }
                    if (count > 0) {
                        offset = _next();
                        if (m_index.compare(offset, cmpKey, 3) < 0 && hasNext()) {
                            offset = _next();
                        }
                    }
                } else if (cmp < 0) { //given key is greater than real value, so found cursor on the smallest or biggest element > key
                    // The shifted key can match entries at or before it in walking order. Those
                    // entries are skipped with greater when the walk follows the sort direction
                    // and with less when it runs against it.
                    if ((m_order > 0) == m_index.isSortAscending(max).booleanValue()) {
                        if (m_index.compare(offset, cmpKey, 3) <= 0) {
                            offset = m_bcursor.greater(m_index, cmpKey, 3);
                        }
                    } else {
                        if (m_index.compare(offset, cmpKey, 3) >= 0) {
                            offset = m_bcursor.less(m_index, cmpKey, 3);
                        }
                    }
                }
            }
        } else {
            offset = 0;
        }
        return (offset != 0);
    }

    boolean isValid() throws DataSourceException {
        return (m_bcursor != null);
    }

    Mark createMark() throws DataSourceException {
        return new ObjectIndexMark(this);
    }

    /**
     * Compares the current entry with a caller key using compare type 3, and logs both sides when
     * DEBUG exceeds 1.
     */
    int compare(Object key) throws DataSourceException {
        checkCursor();
        int cmp = m_index.compare(m_bcursor.offset(), key, 3);
        if (DEBUG > 1) {
            m_mainObject.m_connection.getWrapperLog().println("ObjectIndexCursor compare=" + m_bcursor.offset() + ":" + Platform.toString(key) + " -> " + cmp);
        }
        return cmp;
    }

    void close() throws DataSourceException {
        m_index = null;
        m_bcursor = null;
        m_record = null;
        super.close();
    }

    /**
     * Shows the first index attribute of the current row. Any failure is logged, and the index
     * description is returned instead.
     */
    public String toString() {
        if (m_bcursor != null && m_bcursor.offset() != 0) {
            try {
                return getTestRow().getString(m_index.getAttributeIndex(0));
            } catch (Throwable t) {
                DataSourceException.println(m_mainObject.m_connection.getWrapperLog(), "toString", this, t);
            }
        }
        return "ObjectIndexCursor:" + Platform.toString(m_index);
    }

    /** @$types ObjectRow */
    Row getTestRow() throws DataSourceException {
        // Returns the same ObjectRow instance on every call with its record replaced, and passes
        // m_record back to getRecord for reuse. A caller must not keep the returned row across
        // cursor moves.
        checkCursor();
        int offset = m_bcursor.offset();
        if (offset == 0) {
            return null;
        }
        m_record = m_mainObject.getObjectStore().getRecord(offset, m_record);
        if (m_testRow == null) {
            if (m_userObject != null) {
                m_testRow = new ObjectRow(m_userObject, m_record);
            } else {
                m_testRow = new ObjectRow(m_mainObject, m_record);
            }
        } else {
            m_testRow.setRecord(m_record);
        }
        return m_testRow;
    }
}
