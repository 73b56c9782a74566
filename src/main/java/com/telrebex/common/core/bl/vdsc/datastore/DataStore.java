package com.telrebex.common.core.bl.vdsc.datastore;

import com.telrebex.common.core.bl.datamanager.DataBuffer;
import com.telrebex.common.core.bl.datamanager.DataBuffers;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.datamanager.IntInsertableData;
import com.telrebex.common.core.bl.datamanager.btree.BIntTree;
import com.telrebex.common.core.bl.datamanager.btree.BIntTreeComparator;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The string store shared by the objects of a connection (or by a repository). Each distinct
 * value is kept once and named by an int offset:
 * <ul>
 * <li>0 is the null (or empty) value;</li>
 * <li>values of 1 to 3 encoded bytes travel inside the offset, flagged by 0x01000000, 0x02000000
 * or 0x04000000 (see PageStorageDataSegment.readOffset);</li>
 * <li>longer values are appended, with their length header, to the buffers of the buffers root
 * and de-duplicated by a B-tree on the index root. Their offset is the logical position in the
 * buffers with bits 24 and up moved to bit 27 and up, so the inline flags stay clear.</li>
 * </ul>
 * The string2offset flag 2 only looks a value up: a value not stored yet gives 0.
 */
public class DataStore extends DataBuffers implements BIntTreeComparator, IntInsertableData
{
    private static final int INLINE_1 = 0x01000000;
    private static final int INLINE_2 = 0x02000000;
    private static final int INLINE_3 = 0x04000000;
    private static final int INLINE_MASK = INLINE_1 | INLINE_2 | INLINE_3;

    /** Logical positions must fit into 28 bits (24 low bits and 4 bits from bit 27 on). */
    private static final int MAX_POSITION = 1 << 28;

    private final DataRoot m_indexRoot;
    private final BIntTree m_index;

    /** Holds the value of the last string2offset / getDataSegment. */
    private DataSegment m_segment;

    /** Used by offset2string, so it does not replace m_segment's value. */
    private DataSegment m_readSegment;

    public DataStore(DataManager dataManager, DataRoot buffersRoot, DataRoot indexRoot)
            throws DataSourceException
    {
        // A buffer holds at least the largest value with its two-byte length header.
        super(dataManager, buffersRoot, DataSegment.MAX_DATA_LENGTH + 2);
        m_indexRoot = indexRoot;
        m_index = new BIntTree(dataManager, indexRoot);
    }

    public final DataManager getDataManager()
    {
        return m_data;
    }

    private DataSegment segment() throws DataSourceException
    {
        if (m_segment == null)
        {
            m_segment = m_data.allocateDataSegment();
        }
        return m_segment;
    }

    private static int encode(int position)
    {
        return (position & 0x00FFFFFF) | ((position >>> 24) << 27);
    }

    private static int decode(int offset)
    {
        return (offset & 0x00FFFFFF) | ((offset >>> 27) << 24);
    }

    /** Returns the storage address of a stored (not inline) value. */
    private int address(int offset) throws DataSourceException
    {
        int position = decode(offset);
        DataBuffer buffer = getBuffer(position / getBufferSize());
        if (buffer == null)
        {
            throw new DataSourceException("Invalid data offset: " + offset);
        }
        return buffer.getBuffer() + (position - buffer.getBufferOffset());
    }

    /** Loads the value of a non-zero offset into a segment. */
    private void load(DataSegment segment, int offset) throws DataSourceException
    {
        if ((offset & INLINE_MASK) != 0)
        {
            segment.readOffset(offset);
        }
        else
        {
            segment.readData(address(offset));
        }
    }

    /**
     * Returns the value of an offset as a string.
     * 
     * @param offset the offset, 0 for null
     * @return the string, or null for 0
     * @throws DataSourceException upon storage problems
     */
    public synchronized String offset2string(int offset) throws DataSourceException
    {
        if (offset == 0)
        {
            return null;
        }
        if (m_readSegment == null)
        {
            m_readSegment = m_data.allocateDataSegment();
        }
        load(m_readSegment, offset);
        return m_readSegment.getString();
    }

    /**
     * Returns a new segment holding the value of an offset; the caller releases it.
     * 
     * @param offset the offset
     * @return the segment, or null for 0
     * @throws DataSourceException upon storage problems
     */
    public synchronized DataSegment offset2data(int offset) throws DataSourceException
    {
        if (offset == 0)
        {
            return null;
        }
        DataSegment segment = m_data.allocateDataSegment();
        load(segment, offset);
        return segment;
    }

    /**
     * Returns the offset of a string, storing it first unless flag 2 is given.
     * 
     * @param value the string
     * @param trim whether leading and trailing blanks are dropped
     * @param flags 2 to look the value up only
     * @return the offset; 0 for null or empty, or for a value not stored with flag 2
     * @throws DataSourceException upon storage problems
     */
    public synchronized int string2offset(String value, boolean trim, int flags)
            throws DataSourceException
    {
        DataSegment segment = segment();
        int length = segment.setString(value, trim);
        if (length == 0)
        {
            return 0;
        }
        if (length <= 3)
        {
            int offset = 0;
            for (int i = 0; i < length; i++)
            {
                offset = (offset << 8) | segment.read();
            }
            offset |= (length == 1) ? INLINE_1 : (length == 2) ? INLINE_2 : INLINE_3;
            // Back to the state readOffset gives, with the decoding cursor at the start.
            segment.readOffset(offset);
            return offset;
        }
        // A look-up in an empty tree gives 0 and stores nothing.
        if ((flags & 2) != 0 && m_indexRoot.getRoot(m_data) < 0)
        {
            return 0;
        }
        return m_index.insert(this, flags, this);
    }

    /**
     * Returns the segment of the last string2offset.
     * 
     * @return the segment, owned by this store
     */
    public synchronized DataSegment getDataSegment()
    {
        return m_segment;
    }

    /**
     * Returns the store's segment loaded with the value of an offset.
     * 
     * @param offset the offset, not 0
     * @return the segment, owned by this store
     * @throws DataSourceException upon storage problems
     */
    public synchronized DataSegment getDataSegment(int offset) throws DataSourceException
    {
        DataSegment segment = segment();
        load(segment, offset);
        return segment;
    }

    /**
     * Returns the key object of an ID value: an IInteger holding its offset (its hashCode), or
     * null when the value is not stored.
     * 
     * @param key an ID string, or an IInteger offset
     * @return the key object or null
     * @throws DataSourceException upon storage problems
     */
    public synchronized Object getDataObject(Object key) throws DataSourceException
    {
        if (key == null || key instanceof IInteger)
        {
            return key;
        }
        int offset = string2offset(key.toString(), false, 2);
        return (offset == 0) ? null : Platform.createInteger(offset);
    }

    /** Drops all values and the index. */
    public synchronized void clear() throws DataSourceException
    {
        m_index.clear();
        super.clear();
    }

    //----------------------------------------------------------------------
    // BIntTreeComparator: the key is always the value of m_segment.
    public int compare(int data, Object key, int mode) throws DataSourceException
    {
        return m_segment.compareData(address(data));
    }

    //----------------------------------------------------------------------
    // IntInsertableData
    public int newData() throws DataSourceException
    {
        int size = m_segment.size();
        DataBuffer buffer = allocate(size + 1);
        int start = buffer.getOffset();
        // Position 0 would read as the null offset, so the first byte stays unused.
        if (buffer.getBufferOffset() + start == 0)
        {
            start = 1;
        }
        int position = buffer.getBufferOffset() + start;
        if (position + size > MAX_POSITION)
        {
            throw new DataSourceException("Data store full");
        }
        m_segment.writeData(buffer.getBuffer() + start);
        buffer.setOffset(start + size);
        return encode(position);
    }

    public void existingData(int value)
    {
        // The value is stored already.
    }
}
