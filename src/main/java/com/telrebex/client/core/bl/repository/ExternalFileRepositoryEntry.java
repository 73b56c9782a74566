/*
 * A repository entry whose contents live in an external file rather than in the repository store.
 * The entry record only adds an int offset that names the file extension. The file path is built
 * lazily from the entries' base path, the entry URL and that extension, and the connection is
 * created on first use. Stream wrappers keep the entry size in step and mark the entry closed
 * again, and removing the entry also removes the external file.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.toolkit.bl.StringTokenizer;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.ExternalConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.Platform;

public class ExternalFileRepositoryEntry extends BaseRepositoryEntry {
	
	/**
	 * Byte offset of the extension field inside the entry record; LENGTH adds that field's 4
	 * bytes.
	 */
	static final int EXTENSION = 24;
	static final int LENGTH = EXTENSION + 4;
	
	/**
	 * A value of -1 means the offset has not been read from the record yet, and 0 means no
	 * extension is stored.
	 */
	private int m_extension = -1;
	private String m_extensionString;
	
	private ExternalConnection m_document;
	private String m_documentPath;
	
	ExternalFileRepositoryEntry(ExternalFileRepositoryEntries repo, int entry) throws RepositoryException {
		super(repo, entry);
	}
	
	ExternalFileRepositoryEntry(ExternalFileRepositoryEntries repo, String key) throws RepositoryException {
		super(repo, key, null);
		onRepositoryCreate();
	}
	
	
	ExternalFileRepositoryEntry(ExternalFileRepositoryEntries repo, String key, String ext, BaseRepositoryEntry parent) 
		throws RepositoryException {
		super(repo, key, parent);
		m_extensionString = ext;
		
		// try to add the extension
		m_extension = 0;
		// m_extension is set to 0 first, so setExtension writes the looked-up offset unless that
		// offset is also 0.
		setExtension(repo.string2offset(ext, 0));
		
		onConnectionCreate();
	}
	
	private String createExternalConnectionPath(ExternalFileRepositoryEntries repo) throws RepositoryException {
		// With stored extension "pdf", the path is the entries' path, then the text of url(), then
		// ".pdf". With no extension and getUrl() ending in "b.txt", ".txt" from the last segment's
		// final dot is appended instead. A last segment without a dot adds nothing.
		StringBuffer buf = new StringBuffer(repo.getPath());
		String s = Platform.toString(url());
		buf.append(s);
		s = getExtension();
		if( s != null ) {
			buf.append('.');
			buf.append(s);
		}
		else {
			StringTokenizer st = new StringTokenizer(getUrl(), "/");
			while( st.hasMoreTokens() ) {
				s = st.nextToken();
			}
			if( s != null ) {
				final int len = s.lastIndexOf('.');
				if( len != -1 ) {
					s = s.substring(len);
					buf.append(s);
				}
			}
		}
		return buf.toString();
	}
	
	@Override
	BaseRepositoryEntry createNew(String key, String ext) throws RepositoryException {
		return new ExternalFileRepositoryEntry((ExternalFileRepositoryEntries) m_entries, key, ext, this);
	}
	
	private void initializeDocumentPath() throws RepositoryException {
		// The path is built once, and only for entries whose parent() is not 0. Otherwise it stays
		// null and the open methods return null.
		if( m_documentPath == null && parent() != 0 ) {
			m_documentPath = createExternalConnectionPath((ExternalFileRepositoryEntries) m_entries);
		}
	}
	
	private void initializeDocument() throws IOException {
		try {
			initializeDocumentPath();
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
		
		// The connection is created once and reused by every later stream and by removal.
		if( m_documentPath != null && m_document == null ) {
			m_document = Platform.createExternalConnection(m_documentPath);
		}
	}
	
	@Override
	protected void onBeforeRemoving() throws RepositoryException {
		try {
			initializeDocument();
			// Without a path there is no file to delete, so removal goes on without error.
			if( m_document != null )
				m_document.remove();
		}
		catch (IOException ioe) {
			throw new RepositoryException(ioe);
		}
	}
	
	@Override()
	public synchronized OutputStream openOutputStream() throws IOException {
		initializeDocument();
		
		// Returns null rather than throwing when no document applies.
		if( m_document == null )
			return null;
		
		setOpened();
		
		try {
			// The size is reset to 0 because the file is rewritten, and the wrapper then counts up
			// from 0.
			setSize(0L);
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}
		
		return new ExternalFileRepositoryEntryOutputStream(m_document.openOutputStream(), this);
	}
	
	@Override()
	public synchronized OutputStream openAppendStream() throws IOException {
		initializeDocument();
		
		if( m_document == null )
			return null;
		
		setOpened();
		
		// Append leaves the size as it is, so the wrapper keeps counting from the current length.
		return new ExternalFileRepositoryEntryOutputStream(m_document.openAppendStream(), this);
	}
	
	@Override()
	public synchronized InputStream openInputStream() throws IOException {
		initializeDocument();
		
		if( m_document == null )
			return null;
		
		setOpened();
		
		return new ExternalFileRepositoryEntryInputStream(m_document.openInputStream(), this);
	}
	
	@Override()
	public synchronized void close() throws IOException {
		try {
			if( m_document != null )
				m_document.close();
		}
		finally {
			// The base close runs even if closing the connection throws.
			super.close();
		}
	}
	
	public String getDocumentPath() throws RepositoryException {
		initializeDocumentPath();
		return m_documentPath;
	}
	
	private synchronized void setExtension(int extension) throws RepositoryException {
		// Skips the store write when the value is unchanged.
		if( m_extension == extension )
			return;
		//----------------------------------
		try {
			final BaseRepositoryEntries repository = getEntries();
			final int position = getEntry() + EXTENSION;
			m_extension = extension;
			repository.setInt(position, m_extension);
		}
		catch (DataSourceException dse) {
			throw new RepositoryException(dse);
		}
	}
	
	private synchronized String getExtension() throws RepositoryException {
		// Reads the extension offset from the record once and caches it. It then resolves and
		// caches the text, and an offset of 0 yields null.
		if( m_extension == -1 ) {
			try {
				m_extension = getEntries().getInt(this.getEntry() + EXTENSION);
			}
			catch (DataSourceException dse) {
				throw new RepositoryException(dse);
			}
		}
		if( m_extension != 0 && m_extensionString == null )
			m_extensionString = getEntries().offset2string(m_extension);
		return m_extensionString;
	}
}
