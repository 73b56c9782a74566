package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.LinkedEntries;
import com.telrebex.common.core.bl.datamanager.btree.BIntCursor;
import com.telrebex.common.core.bl.datamanager.btree.BIntTree;
import com.telrebex.common.core.bl.datamanager.btree.BIntTreeComparator;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.core.bl.vdsc.datastore.DataStore;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * BaseRepositoryEntries
 *
 */
abstract class BaseRepositoryEntries implements BIntTreeComparator {

    /** DataStore */
    private final DataStore m_dataStore;

    /** Records */
    private final LinkedEntries m_entries;

    /** Index */
    private final BIntTree m_index;

    /** Credentials */
    private final Credentials m_owner;

    /** RepositoryUpdateNotifier */
    private final RepositoryUpdateNotifier m_notifier;

    /**
     * Constructor
     * @param owner Credentials
     * @param notifier RepositoryUpdateNotifier
     * @param dataStore DataStore
     * @param dataRoot DataRoot
     * @param indexRoot DataRoot
     * @param entrySize int
     * @param entryCount int
     * @throws DataSourceException
     */
    public BaseRepositoryEntries(Credentials owner,
        RepositoryUpdateNotifier notifier, DataStore dataStore, DataRoot dataRoot, DataRoot indexRoot, int entrySize, int entryCount) throws DataSourceException {
        // The record store and the index both live in the data store's data manager, so one commit
        // there persists both together.
        this.m_entries = new LinkedEntries(dataStore.getDataManager(), dataRoot, entrySize, entryCount);
        this.m_index = new BIntTree(dataStore.getDataManager(), indexRoot);
        this.m_dataStore = dataStore;
        this.m_owner = owner;
        this.m_notifier = notifier;
    }
    
    /**
     * These forwarders send lifecycle events from individual entries through the one notifier
     * shared by this collection.
     */
    final void repositoryCreated(Repository repository) {
        this.m_notifier.repositoryCreated(repository);
    }

    final void repositoryRemoving(Repository repository) {
        this.m_notifier.repositoryRemoving(repository);
    }
    
    final void connectionCreated(RepositoryConnection con) {
        this.m_notifier.connectionCreated(con);
    }

    final void connectionRemoving(RepositoryConnection con) {
        this.m_notifier.connectionRemoving(con);
    }

    public final Credentials getOwner() {
        return this.m_owner;
    }
    
    /**
     * Commits every pending record and index change in the data manager, not only this
     * collection's, and wraps the failure as a RepositoryException.
     */
    final void commit() throws RepositoryException {
        try {
            this.m_dataStore.getDataManager().commit();
        }catch(DataSourceException e) {
            throw new RepositoryException(e);
        }
    }
    /**
     * Open repository.
     * @param url String
     * @return Repository
     * @throws RepositoryException
     */
    public final Repository open(String url) throws RepositoryException {
        // Parent 0 limits the lookup to top-level entries, that is repositories, so a connection
        // url is never found here.
        BaseRepositoryEntry entry = find(url, 0);
        if( null == entry ) {
            throw new RepositoryException(ErrorCodes.ERR_DX_REPOSITORY_NOT_FOUND, url);
        }
        return entry;
    }

    /**
     * Check repository for existense.
     * @param url String
     * @return boolean
     * @throws RepositoryException
     */
    public final boolean exists(String url) throws RepositoryException {
        return (null != find(url, 0));
    }

    /**
     * Create repository.
     * @param url String
     * @return Repository
     * @throws RepositoryException
     */
    public final Repository create(String url) throws RepositoryException {
        // An existing repository with this url is returned as is; createNew runs only when none is
        // found.
        BaseRepositoryEntry entry = find(url, 0);
        if( null == entry ) {
            entry = createNew(url);
        }
        return entry;
    }

    /**
     * Get the children of the parent.
     * @param parent int
     * @return BaseRepositoryEntry[]
     * @throws RepositoryException
     */
    final synchronized BaseRepositoryEntry[] childrenOf(int parent) throws RepositoryException {

        // The index range is walked twice: the first pass only counts, so the array gets its exact
        // size, and the second builds the entries. Insert and remove take the same lock, so they
        // cannot change the range between the passes.
        int i = 0;
        // Url 0 makes the iterator match every entry whose parent is the given offset.
        BaseRepositoryEntriesIterator iterator = new BaseRepositoryEntriesIterator(this, 0, parent);

        int count = 0;
        int entry = iterator.first();
        for(; 0 != entry; entry = iterator.next()) {
            count++;
        }

        BaseRepositoryEntry[] result = new BaseRepositoryEntry[count];
        if( result.length > 0 ) {
            for(entry = iterator.first(); 0 != entry; entry = iterator.next()) {
                result[i++] = createEntryFromOffset(entry);
            }
        }
        return result;
    }

    /**
     * Find entry.
     * @param url String
     * @param parent int
     * @return BaseRepositoryEntry
     * @throws RepositoryException
     */
    final synchronized BaseRepositoryEntry find(String url, int parent) throws RepositoryException {

        BaseRepositoryEntry result = null;
        // Offset 0 means the url has no stored string, so the method returns null. Without this
        // check, 0 would reach the iterator as its match-any url and return an unrelated child.
        int urlOffs = this.string2offset(url, 2);
        if( 0 != urlOffs ) {

            BaseRepositoryEntriesIterator iterator = new BaseRepositoryEntriesIterator(this, urlOffs, parent);
            int entry = iterator.first();
            if( 0 != entry ) {
                result = createEntryFromOffset(entry);
            }
        }
        return result;
    }

    /**
     * Get all repository list.
     * @return BaseRepositoryEntry[]
     * @throws RepositoryException
     */
    public final synchronized BaseRepositoryEntry[] list() throws RepositoryException {
        return childrenOf(0);
    }

    /**
     * Insert the entry into index.
     * @param entry BaseRepositoryEntry
     * @return int
     * @throws DataSourceException
     */
    final synchronized int insert(BaseRepositoryEntry entry) throws DataSourceException {
        // This object acts as the comparator, and the entry is both the search key and the
        // IntInsertableData that supplies the record. The return value is the record offset.
        return this.m_index.insert(this, 0, entry);
    }

    /**
     * Remove the entry.
     * @param entry BaseRepositoryEntry
     * @throws DataSourceException
     * @throws RepositoryException
     */
    final synchronized void remove(BaseRepositoryEntry entry) throws DataSourceException, RepositoryException {
        
        // Remove the children if entry.parent==0(is a root node!)
        if( 0 == entry.parent() ) {
            // Only repositories (parent 0) own children. The loop calls first() again after each
            // removal instead of next(), because removing a child changes the index under the
            // cursor. It ends when no child of this entry remains.
            BaseRepositoryEntriesIterator iterator = new BaseRepositoryEntriesIterator(this, 0, entry.m_entry);
            for(int entryOffs = iterator.first(); 0 != entryOffs; entryOffs = iterator.first()) {
                createEntryFromOffset(entryOffs)._remove();
            }
        }
        
        // The index entry goes before the record is freed, because compare reads the PARENT and
        // URL fields of stored records while the tree is searched.
        this.m_index.remove(this, entry);
        this.m_entries.remove(entry.m_entry);
    }

    /**
     * Allocate new entry.
     * @return int
     * @throws DataSourceException
     */
    final synchronized int addEntry() throws DataSourceException {
        return this.m_entries.allocate(true);
    }

    /**
     * Convert offset to string.
     * @param offset int
     * @return String
     * @throws RepositoryException
     */
    final synchronized String offset2string(int offset) throws RepositoryException {
        try {
            return this.m_dataStore.offset2string(offset);
        }catch(DataSourceException dse) {
            throw new RepositoryException(dse);
        }
    }

    /**
     * Convert string to offset.
     * @param str String
     * @param flags int
     * @return int
     * @throws RepositoryException
     */
    final int string2offset(String str, int flags) throws RepositoryException {
        try {
            return this.m_dataStore.string2offset(str, true, flags);
        }catch(DataSourceException dse) {
            throw new RepositoryException(dse);
        }
    }

    /**
     * Search entry.
     * @param entry BaseRepositoryEntryKey
     * @return BIntCursor
     * @throws DataSourceException
     */
    BIntCursor find(BaseRepositoryEntryKey entry) throws DataSourceException {
        return this.m_index.find(this, entry, 2);
    }

    /**
     * @see com.telrebex.common.core.bl.datamanager.btree.BIntTreeComparator#compare(int,java.lang.Object,int)
     */
    public int compare(int offset, Object object, int end) throws DataSourceException {

        // Records are ordered by parent offset, then by url string offset, not by url text.
        BaseRepositoryEntryKey entry = (BaseRepositoryEntryKey)object;

        // Compare parents
        int result = this.getInt(offset + BaseRepositoryEntry.PARENT) - entry.parent();

        if( 0 == result ) {
            int offs = entry.url();
            // A key with url 0 makes every record of the same parent compare greater (result 1),
            // so a search lands just before that parent's first child. Example: stored parent 40,
            // key parent 40, key url 0 gives 1.
            if( 0 == offs ) {
                result = 1;
            // Compare Urls
            }else {
                result = this.getInt(offset + BaseRepositoryEntry.URL) - offs;
            }
        }
        return result;
    }

    /**
     * int getInt(int)
     * @param ptr int
     * @return int
     * @throws DataSourceException
     */
    final synchronized int getInt(int ptr) throws DataSourceException {
        // The record accessors hold this object's lock, so field reads and writes never interleave
        // with an insert or a remove.
        return this.m_entries.getInt(ptr);
    }

    /**
     * void setInt(int,int)
     * @param ptr int
     * @param value int
     * @throws DataSourceException
     */
    final synchronized void setInt(int ptr, int value) throws DataSourceException {
        this.m_entries.setInt(ptr, value);
    }

    /**
     * long getLong(int)
     * @param ptr int
     * @return long
     * @throws DataSourceException
     */
    final synchronized long getLong(int ptr) throws DataSourceException {
        return this.m_entries.getLong(ptr);
    }

    /**
     * setLong(int, long)
     * @param ptr int
     * @param value long
     * @throws DataSourceException
     */
    final synchronized void setLong(int ptr, long value) throws DataSourceException {
        this.m_entries.setLong(ptr, value);
    }

    /**
     * createEntryFromOffset(int)
     * @param offset int
     * @return BaseRepositoryEntry
     * @throws RepositoryException
     */
    abstract BaseRepositoryEntry createEntryFromOffset(int offset) throws RepositoryException;

    /**
     * createNew(String)
     * @param url String
     * @return BaseRepositoryEntry
     * @throws RepositoryException
     */
    abstract BaseRepositoryEntry createNew(String url) throws RepositoryException;

}
