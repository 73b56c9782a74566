/*
 * An input stream that reads an entry's bytes from a DataStorage. It tracks the next address
 * itself, starting at 0 after setup, and both read methods advance that address by the bytes the
 * storage returns. close releases the storage and marks the entry closed only once; later closes
 * return at once.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;

public class DataStorageRepositoryEntryInputStream extends DataInputStream {
	
	private final byte[] m_buf = new byte[1];
	private DataStorage m_storage;
	private DataStorageRepositoryEntry m_entry;
	private int m_address;
	
	public DataStorageRepositoryEntryInputStream() {}
	
	public synchronized void setup(DataStorageRepositoryEntry entry, DataStorage storage) {
		m_storage = storage;
		m_entry = entry;
		m_address = 0;
	}
	
	@Override
	public synchronized int read() throws IOException {
		if( m_storage == null )
			throw new IOException("DataStorageRepositoryEntryInputStream - read(): storage is null!");
		// A storage result of zero or less counts as end of stream, and the address stays where it
		// is.
		if( m_storage.read(m_address, m_buf, 0, m_buf.length) <= 0 )
			return -1;
		m_address++;
		// Masking to 0..255 keeps a 0xFF byte from being mistaken for the -1 end marker.
		return m_buf[0] & 0xff;
	}
	
	@Override
	public synchronized int read(byte[] buf, int offset, int length) throws IOException {
		if( m_storage == null )
			throw new IOException("DataStorageRepositoryEntryInputStream - read(byte[],int,int): storage is null!");
		final int bytesRead = m_storage.read(m_address, buf, offset, length);
		m_address += bytesRead;
		return bytesRead;
	}
	
	@Override
	public synchronized void close() throws IOException {
		if( m_storage == null )
			return;
		m_storage = null; 
		m_entry.setClosed();
		m_entry = null;
	}
}
