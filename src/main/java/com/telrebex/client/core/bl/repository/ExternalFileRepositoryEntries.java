package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

/**
 * The entries of a repository backed by external files.
 */
public class ExternalFileRepositoryEntries extends BaseRepositoryEntries {
	
	/**
	 * Prefix for every external file path. The entry's url() is appended directly, with no
	 * separator added.
	 */
	private final String m_path;
	
	public ExternalFileRepositoryEntries(Credentials credentials, RepositoryUpdateNotifier notifier, DataStore dataSource, DataRoot fileSystemRoot, DataRoot entryRoot, int currentCacheSize, String path) throws DataSourceException {
		// Records are ExternalFileRepositoryEntry.LENGTH bytes long, which leaves room for the
		// extension field.
		super(credentials, notifier, dataSource, fileSystemRoot, entryRoot, ExternalFileRepositoryEntry.LENGTH, currentCacheSize);
		
		m_path = path;
	}
	
	/**
	 * Get the path to the file system.
	 */
	String getPath() {
		return m_path;
	}
	
	@Override
	BaseRepositoryEntry createEntryFromOffset(int offset) throws RepositoryException {
		// create the proper entry from the repository and offset
		return new ExternalFileRepositoryEntry(this, offset);
	}
	
	@Override
	BaseRepositoryEntry createNew(String key) throws RepositoryException {
		// create a new and empty entry in the repository
		return new ExternalFileRepositoryEntry(this, key);
	}
}
