package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.platform.Platform;

/** a cheap dictionary to map from string to an offset */
class EncoderDictionary
{
    /** default initial index capacity */
private static final int DEFAULT_CAPACITY = 8;

/** miss mask when going from the returned "low" to the correct index */
private static final int MISS_MASK = 0x80000000;

    /** binary index [0..m_nSize) in sorted order */
    private int[] m_index;

    /** string data [0..m_nSize) */
    private String[] m_data;

    /** index size */
    private int m_nSize;

    /**
     * Starts with room for eight strings; the arrays grow on demand in ensureCapacity.
     */
    EncoderDictionary() {
        this(DEFAULT_CAPACITY);
    }

    private EncoderDictionary(int capacity) {
        m_index = new int[capacity];
        m_data = new String[capacity];
        m_nSize = 0;
    }

    /**
     * Only the count is reset. Old strings stay referenced in m_data until new entries overwrite
     * them.
     */
    public void clear() {
        m_nSize = 0;
    }

    /** retrieves a string by offset */
    String getStringAt(int offset) {
        checkOffset(offset);
        return m_data[offset];
    }

    /** gets a string, add it if necessary; the returned offset is guaranteed to be >= 0 */
    int putString(String str) {
        // A negative result is a miss. XOR with MISS_MASK gives the insertion point, e.g.
        // 0x80000002 ^ 0x80000000 = 2.
        int i = getIndexPosition(str);
        if (i >= 0) {
            i = m_index[i];
        } else {
            ensureCapacity(1);
            int pos = i ^ MISS_MASK;
            if (pos < m_nSize) {
                // Shift the sorted entries at pos and above one slot right, so that m_index stays
                // ordered by string.
                Platform.arraycopy(m_index, pos, m_index, pos + 1, m_nSize - pos);
            }
            m_index[pos] = m_nSize;
            // Strings are only ever appended to m_data, so offsets already handed out never
            // change.
            m_data[m_nSize] = str;
            m_nSize++;
            i = m_index[pos];
        }
        return i;
    }

    /** do not add if absent; if present, the returned offset is guaranteed to be >= 0 */
int getStringOffset(String str) {
    int i = getIndexPosition(str);
    if (i >= 0) {
        i = m_index[i];
    } else {
        i = -1;
    }
    return i;
}

    int size() {
        return m_nSize;
    }

    /**
     * returns the index in index corresponding to an existing string or if the string hasn't been found,
     * a negative number equal to the insertion point XOR 0x80000000.
     */
    private int getIndexPosition(String str) {
        // binary search for the matching string
        int l = 0;
        // Searches m_index, which holds offsets into m_data in string order, not m_data itself.
        int h = m_nSize - 1;
        while (l <= h) {
            int i = (l + h) / 2;
            int res = compare(m_data[m_index[i]], str);
            if (res == 0) {
                return i;
            }
            if (res > 0) {
                h = i - 1;
            } else {
                l = i + 1;
            }
        }
        // beware negative
        return (l | MISS_MASK);
    }

    private void ensureCapacity(int n) {
        if (m_nSize + n > m_index.length) {
            // Doubles the capacity, e.g. 8 to 16 when the ninth string arrives. The max() covers
            // requests larger than a doubling.
            int newCapacity = Math.max(m_index.length * 2, m_nSize + n);
            int[] newIndex = new int[newCapacity];
            Platform.arraycopy(m_index, 0, newIndex, 0, m_nSize);
            m_index = newIndex;
            String[] newData = new String[newCapacity];
            Platform.arraycopy(m_data, 0, newData, 0, m_nSize);
            m_data = newData;
        }
    }

    private void checkOffset(int offset) {
        if (offset >= m_nSize || offset < 0) {
            throw new com.telrebex.common.toolkit.bl.ArrayIndexOutOfBoundsException("[0, " + m_nSize + ") " + offset);
        }
    }

    private int compare(String s1, String s2) {
        int r;
        // null sorts before every non-null string, so a null key can be stored and found.
        if (s1 != null) {
            if (s2 != null) {
                r = s1.compareTo(s2);
            } else {
                r = 1;
            }
        } else {
            if (s2 != null) {
                r = -1;
            } else {
                r = 0;
            }
        }
        return r;
    }
}
