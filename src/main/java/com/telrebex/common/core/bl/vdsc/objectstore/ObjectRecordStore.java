package com.telrebex.common.core.bl.vdsc.objectstore;

import com.telrebex.common.core.bl.cache.LRUCache;
import com.telrebex.common.core.bl.cache.LRUCacheElement;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.WrappedRuntimeException;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Keeps a bounded LRU cache of ObjectRecords keyed by address, and creates a record on a cache
 * miss.
 */
public final class ObjectRecordStore implements LRUCacheElementFactory {

    /**
     * Cache of ObjectRecords in memory
     */
    private LRUCache m_cache;

    ObjectStoreProvider m_provider;

    /**
     * Create the ObjectRecord store.
     * 
     * @param provider
     *            the provider of the ObjectStore that contains this
     *            ObjectRecordStore
     * @param cacheSize
     *            the maximum number of ObjectRecord elements allowed in memory
     *            at a time
     */
    public ObjectRecordStore(ObjectStoreProvider provider, int cacheSize) {
	m_cache = CorePlatformRegistry.getPlatform().createLRUCache(this, cacheSize);
	m_provider = provider;
    }

    /**
     * Retrieve an ObjectRecord at the specified address in the ObjectRecord
     * file. If the requested ObjectRecord is already in memory, this method
     * will return its reference, otherwise it creates a new ObjectRecord and
     * initializes its data by reading from the ObjectRecord file.
     * 
     * @param address
     *            the dataAddress of the ObjectRecord to find
     * @return the referenced ObjectRecord
     * @exception IOException
     *                if an error occurs reading the ObjectRecord file
     */
    ObjectRecord getRecord(int address) throws IOException {
	// Negative addresses are rejected before the cache lookup.
	if (address < 0) {
	    throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Invalid Record Address: " + address);
	}
	return (ObjectRecord) m_cache.getElement(address, true);
    }

    @Override
    public void debug(String value) {
	try {
	    m_provider.getObjectStore().debug(value);
	} catch (DataSourceException e) {
	    Platform.printStackTrace(e, true);
	}
    }

    @Override
    public LRUCacheElement createElement(int offset) {
	// The cache's offset key becomes the new record's address.
	try {
	    return new ObjectRecord(m_provider.getObjectStore(), offset);
	} catch (DataSourceException e) {
	    Platform.printStackTrace(e, true);
	    throw new WrappedRuntimeException(e);
	}
    }

    ObjectStore getObjectStore() {
	ObjectStore store;
	try {
	    store = m_provider.getObjectStore();
	} catch (DataSourceException e) {
	    Platform.printStackTrace(e, true);
	    // On failure the stack trace is printed and null is returned instead of throwing.
	    store = null;
	}
	return store;
    }

    public void clear() {
	m_cache.clear();
    }
}
