/*
 * Keeps a growable chain of equally sized DataBuffer regions. Their header addresses sit in a
 * table stored in the DataManager, and a DataRoot holds the table's address; a negative root means
 * no table exists yet. The table's first int is its slot count and each later int is one buffer's
 * header address. The table is read lazily into an in-memory list. Each buffer gets a logical
 * offset equal to its index times the buffer size, which callers use to address data across
 * buffers.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public class DataBuffers {
	private ArrayImpl m_buffers;
	private int m_size;
	protected final DataManager m_data;
	private final DataRoot m_root;
	private int m_address;
	private int m_pageSize;
	private int m_bufferSize;

	protected DataBuffer createBuffer(final DataManager data,
			final int bufferOffset, final int bufferSize, final int address)
			throws DataSourceException {
		return new DataBuffer(data, bufferOffset, bufferSize, address);
	}

	/**
	 * Rounds the request plus a 4-byte header up to whole pages. With 4096-byte pages, 100 becomes
	 * 4096, giving a 4092-byte buffer, and 5000 becomes 8192, giving 8188. Afterwards m_pageSize
	 * counts ints per page, 1024 here.
	 */
	public DataBuffers(DataManager data, DataRoot root, int length)
			throws DataSourceException {
		m_data = data;
		m_root = root;
		m_address = m_root.getRoot(m_data);
		length = length + 4;
		m_pageSize = data.getPageSize();
		if (length < m_pageSize) {
			length = m_pageSize;
		} else {
			int delta = length % m_pageSize;
			if (delta > 0) {
				length += m_pageSize - delta;
			}
		}
		m_bufferSize = length - 4;
		m_pageSize = m_pageSize / 4;
	}

	private void initializeBuffers() throws DataSourceException {
		if (m_buffers == null) {
			m_buffers = new ArrayImpl();
			if (m_address >= 0) {
				m_size = m_data.getInt(m_address);
				for (int i = 0; i < m_size; i++) {
					int address;
					// Slot i sits at (i + 1) * 4, past the count. Tables are allocated cleared, so
					// the first zero slot ends the stored buffers.
					if ((address = m_data.getInt(m_address + (i + 1 << 2))) == 0) {
						break;
					}
					m_buffers.add(createBuffer(m_data, m_bufferSize * i,
							m_bufferSize, address));
				}
			} else {
				// First time: allocate an array for this chain.
				m_address = m_data.allocate(m_pageSize << 2, true);
				m_root.setRoot(m_data, m_address);
				// The first int holds the slot count, the rest of the page
				// holds the buffer addresses.
				m_data.setInt(m_address, m_size = m_pageSize - 1);
			}
		}
	}

	public final synchronized int getBufferCount() throws DataSourceException {
		if (m_address < 0) {
			return 0;
		}
		initializeBuffers();
		return m_buffers.size();
	}

	public final synchronized int getBufferSize() {
		return m_bufferSize;
	}

	public final synchronized DataBuffer getBuffer(int index)
			throws DataSourceException {
		if (m_address < 0) {
			return null;
		}
		initializeBuffers();
		return (DataBuffer) m_buffers.getElement(index);
	}

	/**
	 * Returns a buffer with at least the given number of free bytes, adding a
	 * new buffer (and growing the address table when it is full) if needed.
	 */
	protected final synchronized DataBuffer allocate(int length)
			throws DataSourceException {
		initializeBuffers();
		int size = getBufferCount();
		DataBuffer current = null;
		// Scans from the newest buffer back to the oldest, skipping released (null) entries and
		// buffers without enough room, so older buffers with space left still get reused.
		for (int i = size; i > 0 && current == null; i--) {
			current = getBuffer(i - 1);
			if (current != null && !current.available(length)) {
				current = null;
			}
		}
		if (current == null) {
			// Grows only when every slot is used. With 1024 ints per page, the first table has
			// 1023 slots and its two-page copy has 2047.
			if (m_size == size) {
				int length2 = (m_size + 1) << 2;
				// Default growth of the buffer
				// storage goes from 1 to 2 pages.
				// Then increase by 1 page each time.
				int length3 = length2 + (m_pageSize << 2);
				int address = m_data.allocate(length3, true);
				m_data.copy(m_address, address, length2);
				m_data.release(m_address, length2);
				m_root.setRoot(m_data, address);
				m_data.setInt(address, m_size = m_size + m_pageSize);
				m_address = address;
			}
			// Address 0 makes DataBuffer allocate a fresh region, whose logical offset follows the
			// last slot.
			current = createBuffer(m_data, m_bufferSize * size, m_bufferSize, 0);
			if (!current.available(length)) {
				current.release();
				throw new com.telrebex.common.toolkit.bl.IllegalArgumentException(); // the length should
				// never be so big that a
				// single buffer won't do
			}
			// Stores the header address rather than the data address, because reopening passes it
			// back to the DataBuffer constructor.
			m_data.setInt(m_address + (size + 1 << 2), current.getAddress());
			m_buffers.add(current);
		}
		return current;
	}

	public final synchronized void releaseBuffer(int index)
			throws DataSourceException {
		// Nulls the entry instead of removing it, so later buffers keep their indices and logical
		// offsets.
		getBuffer(index).release();
		m_buffers.setElement(index, null);
	}

	public final synchronized void release() throws DataSourceException {
		if (m_address >= 0) {
			// Frees only the address table; clear releases the buffers first.
			m_data.release(m_address, (m_size + 1) << 2);
			m_root.setRoot(m_data, m_address = -1);
		}
	}

	public synchronized void clear() throws DataSourceException {
		for (int i = 0, size = getBufferCount(); i < size; i++) {
			DataBuffer buffer = getBuffer(i);
			if (buffer != null) {
				buffer.release();
			}
		}
		if (m_buffers != null) {
			m_buffers.clear();
			m_buffers = null;
		}
		release();
	}

	/**
	 * Drops cached buffers without freeing their storage and rereads the root, so the next access
	 * rebuilds the list from the stored table.
	 */
	public synchronized void refresh() throws DataSourceException {
		for (int i = 0, size = getBufferCount(); i < size; i++) {
			DataBuffer buffer = getBuffer(i);
			if (buffer != null) {
				buffer.cleanup();
			}
		}
		if (m_buffers != null) {
			m_buffers.clear();
			m_buffers = null;
		}
		m_address = m_root.getRoot(m_data);
	}
}
