/*
 * Stores a set of distinct ints in ascending order in the front of an array, so membership,
 * insertion and removal all start from the same binary search in getPosition. A found element
 * yields its index, and a miss yields a negative value that still encodes where the element would
 * go. add and remove shift the tail of the array to keep it sorted, and add doubles the capacity
 * when the array is full. Because the order is kept, equality can compare positions directly and
 * the hash can use only the two ends.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.platform.Platform;

/**
 * Implements IntSet using a sorted array.
 */
public class IntSortedSet implements IntSet
{
    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Only the sign bit is set, so any miss result from getPosition is negative and can never be
     * mistaken for a found index; clearing the bit recovers the insertion point.
     */
    private static final int MISS_MASK = 0x80000000;

    /**
     * Only m_data[0..m_nSize) is meaningful; it is strictly ascending with no duplicates, and
     * slots beyond it may hold stale values.
     */
    private int[] m_data;
    private int m_nSize;

    public IntSortedSet()
    {
        this(DEFAULT_CAPACITY);
    }

    private IntSortedSet(int nCapacity)
    {
        if (nCapacity <= 0)
            throw new IllegalArgumentException("Capacity must be > 0");

        m_data = new int[nCapacity];
        m_nSize = 0;
    }

    public String toString()
    {
        StringBuffer sbResult = new StringBuffer("[");
        for (int i=0; i<m_nSize; i++)
        {
            if (i > 0)
                sbResult.append(", ");
            sbResult.append(m_data[i]);
        }
        sbResult.append(']');
        return sbResult.toString();
    }

    // IntSet Methods
    public boolean add(int i)
    {
        int nPos = getPosition(i);
        if (nPos >= 0)
            return false;
        else
        {
            // Strips the miss flag to get the insertion point, e.g. 0x80000001 becomes 1.
            nPos &= ~MISS_MASK;
            if (nPos < m_nSize)
            {
                if (isFull())
                {
                    // When full, the old contents are copied into a doubled array with a one-slot
                    // gap left at nPos, so growing and shifting happen in a single pass; e.g.
                    // inserting 5 into a full [2,7] copies [2] and then [7] one slot to the right,
                    // giving [2,_,7,_].
                    int[] newData = new int[m_data.length * 2];
                    Platform.arraycopy(m_data, 0, newData, 0, nPos);
                    Platform.arraycopy(m_data, nPos, newData, nPos + 1, m_nSize - nPos);
                    m_data = newData;
                }
                else
                    Platform.arraycopy(m_data, nPos, m_data, nPos + 1, m_nSize - nPos);

                m_data[nPos] = i;
            }
            else
            {
                if (isFull())
                {
                    int[] newData = new int[m_data.length * 2];
                    Platform.arraycopy(m_data, 0, newData, 0, m_nSize);
                    m_data = newData;
                }

                m_data[m_nSize] = i;
            }

            m_nSize++;
            return true;
        }
    }

    public void clear()
    {
        // Old values stay in the array but sit past m_nSize, so nothing reads them.
        m_nSize = 0;
    }

    public boolean contains(int i)
    {
        return getPosition(i) >= 0;
    }

    public boolean equals(Object other)
    {
        // A plain index-by-index comparison is enough because both arrays are sorted, so equal
        // sets always hold equal values at the same positions.
        if (!(other instanceof IntSortedSet))
            return false;
        IntSortedSet otherSet = (IntSortedSet)other;
        if (m_nSize == otherSet.m_nSize)
        {
            for (int i=0; i<m_nSize; i++)
                if (m_data[i] != otherSet.m_data[i])
                    return false;

            return true;
        }
        else
            return false;
    }

    public int hashCode()
    {
        // Size plus the smallest and largest element, so equal sets always hash alike; e.g.
        // {2,5,7} hashes to 3+2+7 = 12. The sum may wrap on overflow, which is harmless for a
        // hash.
        int nHash = m_nSize;
        if (m_nSize > 0)
            nHash += m_data[0] + m_data[m_nSize - 1];
        return nHash;
    }

    public boolean isEmpty()
    {
        return m_nSize <= 0;
    }

    public boolean remove(int i)
    {
        int nPos = getPosition(i);
        if (nPos < 0)
            return false;
        else
        {
            // Shifts the tail left over the removed slot unless the last element was removed, in
            // which case shrinking the size is enough.
            if (nPos + 1 < m_nSize)
                Platform.arraycopy(m_data, nPos + 1, m_data, nPos, m_nSize - nPos - 1);
            m_nSize--;

            return true;
        }
    }

    public int size()
    {
        return m_nSize;
    }

    // Private Methods
    private boolean isFull()
    {
        return m_nSize == m_data.length;
    }

    /**
     * Binary search; returns the index if found, otherwise the insertion
     * point with MISS_MASK set.
     */
    private int getPosition(int i)
    {
        int nPos = 0;
        int nLow = 0;
        int nHigh = m_nSize - 1;

        while (nLow <= nHigh)
        {
            nPos = (nLow + nHigh)/2;
            int nCur = m_data[nPos];
            if (nCur == i)
                return nPos;
            else if (nCur > i)
                nHigh = nPos - 1;
            else
                nLow = nPos + 1;
        }

        // When the loop ends, nLow is the first index whose value is greater than i, or m_nSize if
        // none is; e.g. searching 5 in [2,7] ends with nLow = 1.
        return MISS_MASK | nLow;
    }
}
