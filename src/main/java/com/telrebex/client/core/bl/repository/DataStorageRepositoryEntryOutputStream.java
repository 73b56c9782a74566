/*
 * An output stream that writes an entry's bytes into a DataStorage, starting at the entry's size
 * when setup runs. It therefore appends unless the caller reset the size first. After each write,
 * the entry size is set to the new end address. flush pushes the storage out and commits the
 * entry, and close flushes and then releases everything once.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

final class DataStorageRepositoryEntryOutputStream extends DataOutputStream {
	
	private final byte[] m_buf = new byte[1];
	private DataStorage m_storage;
	private DataStorageRepositoryEntry m_entry;
	private int m_address;
	
	DataStorageRepositoryEntryOutputStream() {}
	
	public synchronized void setup(DataStorageRepositoryEntry entry, DataStorage storage) {
		m_entry = entry;
		m_storage = storage;
		// The entry size is narrowed to int because storage addresses are ints.
		m_address = (int) entry.getSize();
	}
	
	@Override
	public synchronized void write(byte[] buf, int offset, int length) throws IOException {
		if( m_storage == null )
			throw new IOException("DataStorageRepositoryEntryOutputStream - write(): storage is null!");
		m_storage.write(m_address, buf, offset, length);
		m_address += length;
		
		try {
			// For example, setup at size 10 followed by writing 4 bytes leaves both m_address and
			// the entry size at 14.
			m_entry.setSize(m_address);
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
	}
	
	@Override
	public synchronized void write(int b) throws IOException {
		if( m_storage == null )
			throw new IOException("DataStorageRepositoryEntryOutputStream - write(int b): storage is null!");
		m_buf[0] = (byte) b;
		m_storage.write(m_address, m_buf, 0, 1);
		m_address++;
		
		try {
			m_entry.setSize(m_address);
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
	}
	
	@Override
	public synchronized void close() throws IOException {
		if( m_storage == null )
			return;
		try {
			flush();
		}
		finally {
			// Runs even if flush throws, so the entry is still marked closed and a second close
			// returns at once.
			m_storage = null;
			m_entry.setClosed();
			m_entry = null;
		}
	}
	
	@Override
	public synchronized void flush() throws IOException {
		m_storage.flush();
		
		try {
			m_entry.commit();
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
	}
}
