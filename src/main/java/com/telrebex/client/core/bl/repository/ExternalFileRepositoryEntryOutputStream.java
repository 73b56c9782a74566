/*
 * An output stream wrapper that writes to the external file's stream and records the running size
 * on the repository entry after every write. The count starts from the entry's size at
 * construction, so appends continue from the old length. flush commits the entry, and close
 * flushes, closes the file stream and marks the entry closed once.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

public class ExternalFileRepositoryEntryOutputStream extends DataOutputStream {
	
	private BaseRepositoryEntry m_file;
	private OutputStream m_stream;
	private long m_size;
	
	public ExternalFileRepositoryEntryOutputStream(OutputStream document, BaseRepositoryEntry file) {
		m_stream = document;
		m_file = file;
		// Starts from the size already recorded, which is 0 after openOutputStream resets it.
		m_size = file.getSize();
	}
	
	@Override
	public void close() throws IOException {
		if (m_file == null)
			return;
		flush();
		
		try {
			m_stream.close();
			m_stream = null;
		}
		finally {
			m_file.setClosed();
			m_file = null;
		}
	}
	
	@Override
	public void flush() throws IOException {
		m_stream.flush();
		
		try {
			m_file.commit();
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
	}
	
	@Override
	public void write(byte[] b) throws IOException {
		m_stream.write(b);
		
		try {
			m_size += b.length;
			// For example, starting at size 100, writing a 20-byte array sets the entry size to
			// 120.
			m_file.setSize(m_size);
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
	}
	
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		m_stream.write(b, off, len);
		
		try {
			m_size += len;
			m_file.setSize(m_size);
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
	}
	
	@Override
	public void write(int b) throws IOException {
		m_stream.write(b);
		
		try {
			m_size++;
			m_file.setSize(m_size);
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
	}
}
