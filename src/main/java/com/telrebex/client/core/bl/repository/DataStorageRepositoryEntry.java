/*
 * A repository entry whose bytes are kept in a DataStorage, found by the entry URL in the table
 * shared through DataStorageRepositoryEntries. Each constructor binds whatever storage that table
 * holds for the URL. Streams can be opened only once a storage is present, so setDataStorage must
 * come first; otherwise the open methods throw IOException. Opening a stream marks the entry
 * opened, and the stream's close marks it closed again.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datastorage.DataStorage;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

public class DataStorageRepositoryEntry extends BaseRepositoryEntry {

	static final int LENGTH = 24;

	private DataStorage m_storage;

	DataStorageRepositoryEntry(DataStorageRepositoryEntries repo, int entry) throws RepositoryException {
		super(repo, entry);
		// The URL must be known before this lookup, which is why it follows the super call.
		setDataStorage();
	}

	DataStorageRepositoryEntry(DataStorageRepositoryEntries repo, String key) throws RepositoryException {
		super(repo, key, null);
		setDataStorage();
		// A new top-level entry made from a name reports onRepositoryCreate, while a child made
		// through createNew reports onConnectionCreate.
		onRepositoryCreate();
	}

	DataStorageRepositoryEntry(DataStorageRepositoryEntries repo, String key, BaseRepositoryEntry parent) throws RepositoryException {
		super(repo, key, parent);
		setDataStorage();
		onConnectionCreate();
	}

	@Override
	BaseRepositoryEntry createNew(String key, String ext) throws RepositoryException {
		return new DataStorageRepositoryEntry((DataStorageRepositoryEntries) m_entries, key, this);
	}

	private void setDataStorage() {
		// Leaves m_storage null when no storage has been registered for this URL yet.
		m_storage = (DataStorage) ((DataStorageRepositoryEntries) getEntries()).m_storages.getItem(getUrl());
	}

	public synchronized void setDataStorage(DataStorage dataStorage) {
		IHashtable storages = ((DataStorageRepositoryEntries) getEntries()).m_storages;
		String url = getUrl();
		// Updates both this entry and the shared table, so entries built later for the same URL
		// pick up the same storage.
		m_storage = dataStorage;
		storages.putItem(url, dataStorage);
	}

	@Override
	protected void onBeforeRemoving() {
		((DataStorageRepositoryEntries) getEntries()).m_storages.remove(getUrl());
	}

	@Override
	public synchronized OutputStream openOutputStream() throws IOException {
		if( m_storage == null )
			throw new IOException("Invalid page storage for repository entry");

		setOpened();

		try {
			// Truncates the recorded size to zero before the stream is built, because the stream's
			// setup reads getSize and would otherwise start writing at the old end.
			setSize(0L);
		}
		catch (RepositoryException re) {
			throw new IOException(re);
		}

		DataStorageRepositoryEntryOutputStream paes = new DataStorageRepositoryEntryOutputStream();
		paes.setup(this, m_storage);

		return paes;
	}

	@Override
	public synchronized OutputStream openAppendStream() throws IOException {
		if( m_storage == null )
			throw new IOException("Invalid page storage for repository entry");

		setOpened();

		// The size is not reset here, so the stream starts writing at the entry's current size.
		DataStorageRepositoryEntryOutputStream paes = new DataStorageRepositoryEntryOutputStream();
		paes.setup(this, m_storage);

		return paes;
	}

	@Override
	public synchronized InputStream openInputStream() throws IOException {
		if( m_storage == null )
			throw new IOException("Invalid page storage for repository entry");

		setOpened();

		DataStorageRepositoryEntryInputStream paes = new DataStorageRepositoryEntryInputStream();
		paes.setup(this, m_storage);

		return paes;
	}
}
