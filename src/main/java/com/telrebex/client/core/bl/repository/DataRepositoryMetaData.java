/*
 * Opens or creates the backing store for a data repository and builds its entry table on top of
 * it. The constructor checks the storage size. A value of -1 means nothing exists yet, so it
 * creates storage and a new data manager; otherwise it reopens the existing manager. Five data
 * roots are handed out: 0 and 1 to the data store, and 2 to 4 to the entries, along with the sizes
 * 512 and 1024.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataManagerConfig;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

/**
 * Meta data for a data repository.
 */
public final class DataRepositoryMetaData extends ClientRepositoryMetaData implements DataManagerConfig {
	
	private static final long MINOR = 2;
	private static final long MICRO = 0;
	private static final String STORAGE_EXTENSION = ".psf";
	private static final String PASSWORD_EXTENSION = ".ppf";
	
	private final DataRepositoryEntries m_entries;
	
	public DataRepositoryMetaData(RepositoryUpdateNotifier notifier, String protocol, Client client, String databaseName) throws RepositoryException {
		super(notifier, protocol, client, PASSWORD_EXTENSION, STORAGE_EXTENSION, databaseName);
		try {
			DataManager dataManager;
			// A size of -1 marks a store that does not exist yet, and create(0) runs before the
			// data manager is created over it.
			if( size() == -1 ) {
				create(0);
				dataManager = CorePlatformRegistry.getPlatform().createDataManager(this, 5, this);
			}
			else
				dataManager = CorePlatformRegistry.getPlatform().openDataManager(this, this);

			m_entries = new DataRepositoryEntries(m_clientService, this, new DataStore(dataManager, new DataRoot(0), new DataRoot(1)), new DataRoot(2),
							new DataRoot(3), new DataRoot(4), 512, 1024);
		}
		catch (Throwable t) {
			// Every failure during setup, checked or not, reaches the caller as a
			// RepositoryException, and no instance is returned.
			throw new RepositoryException(t);
		}
	}
	
	@Override
	public long getMinorVersion() { return MINOR;}
	
	@Override
	public long getMicroVersion() { return MICRO;}
	
	@Override
	protected BaseRepositoryEntries getEntries() {
		return m_entries;
	}
}
