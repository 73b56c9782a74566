/*
 * Opens or creates the store that indexes an external file repository and builds its entries. A
 * size of -1 means there is no store yet, so one is created with a new data manager; otherwise the
 * existing manager is reopened. Data roots 0 and 1 back the data store, and 2 and 3 go to the
 * entries. databaseName is passed as the base path that the entries put in front of each external
 * file path.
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
 * Meta data for an external file repository.
 */
public class ExternalFileRepositoryMetaData extends ClientRepositoryMetaData implements DataManagerConfig {

	private static final long MINOR = 3;
	private static final long MICRO = 0;
	private static final String STORAGE_EXTENSION = ".fsf";
	private static final String PASSWORD_EXTENSION = ".fpf";
	
	private final ExternalFileRepositoryEntries m_entries;
	
	public ExternalFileRepositoryMetaData(RepositoryUpdateNotifier notifier, String protocol, Client client, String databaseName) throws RepositoryException {
		super(notifier, protocol, client, PASSWORD_EXTENSION, STORAGE_EXTENSION, databaseName);
		try {
			DataManager dataManager;
			if( size() == -1 ) {
				// new repository
				create(0);
				dataManager = CorePlatformRegistry.getPlatform().createDataManager(this, 4, this);
			}
			else {
				// open the previous repository
				dataManager = CorePlatformRegistry.getPlatform().openDataManager(this, this);
			}
			// The same databaseName also goes to the base constructor, so one string both names
			// the store and prefixes every file path.
			m_entries = new ExternalFileRepositoryEntries(m_clientService, this, new DataStore(dataManager, new DataRoot(0), new DataRoot(1)), new DataRoot(2), new DataRoot(3), 512, databaseName);
		}
		catch (Throwable t) {
			// Any setup failure, checked or not, becomes a RepositoryException.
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
