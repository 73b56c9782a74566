/*
 * Holds the entries of a repository whose contents live in DataStorage objects. It turns stored
 * offsets or new names into DataStorageRepositoryEntry instances, and the base class calls these
 * two factory methods. The entries find their storage through the shared table kept here.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.Platform;

public class DataStorageRepositoryEntries extends BaseRepositoryEntries {

	/**
	 * Maps each entry URL to its DataStorage. An entry reads it when constructed, writes it in
	 * setDataStorage and drops its key before removal.
	 */
	final IHashtable m_storages = Platform.createHashtable();
	
	public DataStorageRepositoryEntries(Credentials credentials, RepositoryUpdateNotifier notifier, DataStore dataSource, 
							DataRoot fileSystemRoot, DataRoot entryRoot, int currentCacheSize) throws DataSourceException {
		// The per-entry record length comes from DataStorageRepositoryEntry.LENGTH.
		super(credentials, notifier, dataSource, fileSystemRoot, entryRoot, DataStorageRepositoryEntry.LENGTH, currentCacheSize);
	}

	@Override
	BaseRepositoryEntry createEntryFromOffset(int offset) throws RepositoryException {
		return new DataStorageRepositoryEntry(this, offset);
	}

	@Override
	BaseRepositoryEntry createNew(String name) throws RepositoryException {
		return new DataStorageRepositoryEntry(this, name);
	}
}
