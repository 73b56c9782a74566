/*
 * Stores fixed-size records in DataBuffers and addresses them by logical offsets that run across
 * buffers. Each record has a next/previous header followed by its data. Two 8-byte sentinels at
 * offsets 0 and 8 head a circular list of live records and a circular list of freed ones. allocate
 * reuses a freed record or carves a new one, then appends it to the live list. remove moves a
 * record to the free list. The typed accessors read and write the data area.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public class LinkedEntries extends LinkedEntry {
	private final int m_length;
	private DataBuffers m_data;
	private int m_bufferSize;

	public LinkedEntries(DataManager data, DataRoot root, int length, int size)
			throws DataSourceException {
		this(data, root, length, size, false);
	}

	private LinkedEntries(DataManager data, DataRoot root, int length,
			int size, boolean forDLL) throws DataSourceException {
		super(data);
		// Adds the 8-byte link header in front of each record's data.
		m_length = length + 8;
		// Asks for room for size records, which DataBuffers rounds up to whole pages.
		m_data = new DataBuffers(data, root, m_length * size);
		m_bufferSize = m_data.getBufferSize();
		// When asked, creates the two sentinels eagerly in the first 16 bytes; otherwise allocate
		// creates them on first use.
		if (forDLL && m_data.getBufferCount() == 0) {
			m_data.allocate(16).setOffset(16);
			initializeEntry(0);
			initializeEntry(8);
		}
	}

	public final synchronized int first() throws DataSourceException {
		return next(0);
	}

	public final synchronized int last() throws DataSourceException {
		return previous(0);
	}

	public final synchronized int next(int current) throws DataSourceException {
		// Offset 0 is the live list's sentinel, so iteration ends when 0 comes back, and empty
		// storage returns 0 at once.
		return m_data.getBufferCount() == 0 ? 0 : nextEntry(current);
	}

	public final synchronized int previous(int current)
			throws DataSourceException {
		return m_data.getBufferCount() == 0 ? 0 : previousEntry(current);
	}

	public final synchronized void addFirst(int offset)
			throws DataSourceException {
		addBefore(offset, nextEntry(0));
	}

	private synchronized void addLast(int offset) throws DataSourceException {
		addBefore(offset, 0);
	}

	/**
	 * Links left just before right. The old predecessor is read before any write, and left's links
	 * are overwritten, so left must not currently be in a list.
	 */
	private synchronized void addBefore(int left, int right)
			throws DataSourceException {
		int previous = previousEntry(right);
		nextEntry(left, right);
		previousEntry(right, left);
		previousEntry(left, previous);
		nextEntry(previous, left);
	}

	public final synchronized void remove(int offset)
			throws DataSourceException {
		removeEntry(offset);
		// Freed records join the tail of the free list at sentinel 8, while allocate takes from
		// its head, so records are reused oldest first.
		addBefore(offset, 8);
	}

	public final synchronized int allocate(boolean doClear)
			throws DataSourceException {
		int offset;
		if (m_data.getBufferCount() == 0) {
			m_data.allocate(16).setOffset(16);
			initializeEntry(0);
			initializeEntry(8);
		}
		if ((offset = nextEntry(8)) == 8) {
			int offset2;
			// With no free record, reserves m_length bytes in a buffer that has room. The offset
			// is the buffer's base plus its previous fill count, for example 16 in the first
			// buffer, right after the sentinels.
			DataBuffer buffer = m_data.allocate(m_length);
			buffer.setOffset((offset2 = buffer.getOffset()) + m_length);
			offset = buffer.getBufferOffset() + offset2;
			initializeEntry(offset);
		} else {
			removeEntry(offset);
		}
		addLast(offset);
		if (doClear) {
			m_manager
					.clear(offset2address(offset + DATA), m_length - DATA);
		}
		return offset;
	}

	public final synchronized void clear() throws DataSourceException {
		m_data.clear();
	}

	final int offset2address(int offset) throws DataSourceException {
		// With 4092-byte buffers, offset 5000 falls in buffer 1 at byte 5000 - 4092 = 908 of its
		// data. Records never span buffers, because each one is reserved whole inside one buffer.
		DataBuffer buffer = m_data.getBuffer(offset / m_bufferSize);
		return buffer.getBuffer() + (offset - buffer.getBufferOffset());
	}

	public final int getInt(int offset) throws DataSourceException {
		return m_manager.getInt(offset2address(offset + DATA));
	}

	public final void setInt(int offset, int value) throws DataSourceException {
		m_manager.setInt(offset2address(offset + DATA), value);
	}

	public final long getLong(int offset) throws DataSourceException {
		return m_manager.getLong(offset2address(offset + DATA));
	}

	public final void setLong(int offset, long value) throws DataSourceException {
		m_manager.setLong(offset2address(offset + DATA), value);
	}

	public final byte getByte(int offset) throws DataSourceException {
		return m_manager.getByte(offset2address(offset + DATA));
	}

	public final void setByte(int offset, byte value) throws DataSourceException {
		m_manager.setByte(offset2address(offset + DATA), value);
	}

	public final void getBytes(int address, byte[] value) throws DataSourceException {
		m_manager.getBytes(offset2address(address + LinkedEntry.DATA), value);
	}

	public final void setBytes(int address, byte[] value) throws DataSourceException {
		m_manager.setBytes(offset2address(address + LinkedEntry.DATA), value);
	}

	public final boolean getBoolean(int offset) throws DataSourceException {
		return m_manager.getBoolean(offset2address(offset + DATA));
	}

	public final void setBoolean(int offset, boolean value) throws DataSourceException {
		m_manager.setBoolean(offset2address(offset + DATA), value);
	}

	public final void refresh() throws DataSourceException {
		m_data.refresh();
	}

}
