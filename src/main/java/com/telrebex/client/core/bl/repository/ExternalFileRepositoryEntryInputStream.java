/*
 * An input stream wrapper that passes reads straight to the external file's stream. On close it
 * closes that stream and marks the repository entry closed. A second close returns at once because
 * the entry reference has been cleared.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;

public class ExternalFileRepositoryEntryInputStream extends DataInputStream {
	
	private InputStream m_stream;
	private BaseRepositoryEntry m_file;
	
	public ExternalFileRepositoryEntryInputStream(InputStream document, BaseRepositoryEntry file) {
		m_file = file;
		m_stream = document;
	}
	
	@Override
	public int available() throws IOException {
		return m_stream.available();
	}
	
	@Override
	public void close() throws IOException {
		if (m_file == null)
			return;
		try {
			m_stream.close();
			m_stream = null;
		}
		finally {
			// Placed in finally so the entry is marked closed even when closing the file stream
			// fails.
			m_file.setClosed();
			m_file = null;
		}
	}
	
	@Override
	public int read() throws IOException {
		return m_stream.read();
	}
	
	@Override
	public int read(byte[] b) throws IOException {
		return m_stream.read(b);
	}
	
	@Override
	public int read(byte[] b, int offset, int length) throws IOException {
		return m_stream.read(b, offset, length);
	}
	
}
