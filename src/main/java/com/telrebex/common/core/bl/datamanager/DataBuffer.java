/*
 * Manages one fixed-size region of a DataManager. The region starts with a 4-byte header that
 * holds how many data bytes are used, and the buffer data follows it. Passing address 0 allocates
 * a new region with a count of 0. Any other address reloads the count from that region's header.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public class DataBuffer {
	protected DataManager m_data;
	protected final int m_bufferOffset;
	private final int m_bufferSize;
	protected int m_address;
	protected int m_offset;

	public DataBuffer(DataManager data, int bufferOffset, int bufferSize,
			int address) throws DataSourceException {
		m_data = data;
		m_bufferOffset = bufferOffset;
		m_bufferSize = bufferSize;
		if (address == 0) {
			address = data.allocate(bufferSize + 4, false);
			data.setInt(address, 0);
		} else {
			m_offset = data.getInt(address);
		}
		// Callers work with the data start, so getAddress, setOffset and release subtract 4 to
		// reach the header.
		m_address = address + 4;
	}

	final int getAddress() {
		return m_address - 4;
	}

	public final int getBuffer() {
		return m_address;
	}

	public final int getBufferOffset() {
		return m_bufferOffset;
	}

	public final int getOffset() {
		return m_offset;
	}

	public final void setOffset(int offset) throws DataSourceException {
		// The same assignment updates the cached count and the stored header, so the two cannot
		// drift apart.
		m_data.setInt(m_address - 4, m_offset = offset);
	}

	public final boolean available(int length) {
		return length <= m_bufferSize - m_offset;
	}

	final void release() throws DataSourceException {
		m_data.release(m_address - 4, m_bufferSize + 4);
		m_data = null;
	}

	/**
	 * Drops the manager reference without freeing the region, unlike release.
	 */
	final void cleanup() {
		m_data = null;
	}
}
