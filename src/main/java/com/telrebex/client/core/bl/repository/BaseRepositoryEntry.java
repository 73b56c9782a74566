/*
 * Represents one persisted repository record, which serves as a root repository when its parent is
 * 0 and as a connection nested under a root otherwise. Each record is a 24-byte slot in the shared
 * BaseRepositoryEntries store: version long at 0, size long at 8, url string offset at 16 and
 * parent record offset at 20. Getters read cached copies, while setVersion and setSize write
 * through to the slot and leave persistence to commit. The url constructor inserts the object into
 * the index as its own key and as the IntInsertableData whose newData and existingData fill or
 * read the slot. Lookup, creation and removal of children are all scoped by this record's offset
 * used as the parent.
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.common.core.bl.datamanager.IntInsertableData;
import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.repository.Credentials;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * BaseRepositoryEntry
 *
 */
public abstract class BaseRepositoryEntry extends AbstractConnection 
implements RepositoryConnection, Repository, BaseRepositoryEntryKey, IntInsertableData {

    /** Version offset */
    static final int VERSION = 0;

    /** Size offset */
    static final int SIZE = 8;

    /** Url offset */
    static final int URL = 16;

    /** Parent data offset */
    static final int PARENT = 20;

    /** Entry length */
    static final int LENGTH = 24;

    /** BaseRepositoryEntries */
    final BaseRepositoryEntries m_entries;
    
    /** Entry */
    int m_entry;
    
    /** Url */
    private int m_url;
    
    /** Url as string */
    private String m_urlString;

    /** Parent node */
    private int m_parent;

    /** Version */
    private long m_version;

    /** Size */
    private long m_size;

    /** Opened flag */
    private boolean m_isOpened;

    /** Delimiter */
    private static final String CONNECTION_DELIMETER = "/";

    /**
     * void setOpened()
     * @throws IOException
     */
    final synchronized void setOpened() throws IOException {
        // One open per entry object at a time: a second setOpened before setClosed fails with
        // ERR_DX_STREAM_ALREADY_OPENED.
        if( this.m_isOpened ) {
            throw new IOException(ErrorCodes.ERR_DX_STREAM_ALREADY_OPENED);
        }
        this.m_isOpened = true;
    }

    /**
     * void setClosed()
     */
    final synchronized void setClosed() {
        this.m_isOpened = false;
    }

    /**
     * Constructor
     * @param entries BaseRepositoryEntries
     * @param entry int
     * @throws RepositoryException
     */
    BaseRepositoryEntry(BaseRepositoryEntries entries, int entry) throws RepositoryException {
        this.m_entries = entries;
        // Loads every cached field from the slot at this offset; the url string is resolved here
        // so getUrl never touches the store.
        setEntry(entry);
    }
    
    /**
     * Constructor
     * @param entries BaseRepositoryEntries
     * @param url String
     * @param parent BaseRepositoryEntry
     */
    BaseRepositoryEntry(BaseRepositoryEntries entries, String url, BaseRepositoryEntry parent) throws RepositoryException {
        this.m_entries = entries;
        // Uses flags 0, whereas lookup in BaseRepositoryEntries.find passes 2; the offset is then
        // turned back into a string so m_urlString comes from the store.
        this.m_url = this.m_entries.string2offset(url, 0);
        this.m_urlString = this.m_entries.offset2string(this.m_url);
        // A null parent makes this a root entry; otherwise the parent's record offset becomes part
        // of the index key.
        this.m_parent = (null == parent) ? 0 : parent.m_entry;
        try {
            // The index compares by parent and then url offset taken from this object, so m_url
            // and m_parent must be set before this call; the returned record offset becomes
            // m_entry.
            this.m_entry = this.m_entries.insert(this);
        }catch(DataSourceException de) {
            throw new RepositoryException(de);
        }
    }
    
    final void onRepositoryCreate() throws RepositoryException {
        // Commit happens before the notification, so listeners are told only after the data
        // manager has committed the new record.
        commit();
        this.m_entries.repositoryCreated(this);
    }
    
    final void onConnectionCreate() throws RepositoryException {
        commit();
        this.m_entries.connectionCreated(this);
    }

    /**
     * int getEntry()
     * @return int
     */
    final int getEntry() {
        return this.m_entry;
    }
    
    /**
     * void setEntry()
     * @param entry int
     * @throws RepositoryException
     */
    final void setEntry(int entry) throws RepositoryException {
        try {
            // Reads follow the layout constants: a record at 1000 has version at 1000, size at
            // 1008, url at 1016 and parent at 1020. m_entry is assigned last, only after all reads
            // succeeded.
            this.m_version = this.m_entries.getLong(entry + VERSION);
            this.m_size = this.m_entries.getLong(entry + SIZE);
            this.m_url = this.m_entries.getInt(entry + URL);
            this.m_urlString = this.m_entries.offset2string(this.m_url);
            this.m_parent = this.m_entries.getInt(entry + PARENT);
            this.m_entry = entry;
        }catch(DataSourceException de) {
            throw new RepositoryException(de);
        }
    }
    
    /**
     * Get Records
     * @return BaseRepositoryEntries
     */
    final BaseRepositoryEntries getEntries() {
        return this.m_entries;
    }

    /**
     * void commit()
     * @throws RepositoryException
     */
    final void commit() throws RepositoryException {
        this.m_entries.commit();
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#getOwner()
     */
    public final Credentials getOwner() {
        return this.m_entries.getOwner();
    }
    
    /**
     * Check url
     * @param base String
     * @param subUrl String
     */
    private void checkConnectionUrl(String base, String subUrl) throws RepositoryException {
        String baseUrl = base.endsWith(CONNECTION_DELIMETER) ? base : base + CONNECTION_DELIMETER;
        if( !subUrl.startsWith(baseUrl) ) {
            throw new RepositoryException(ErrorCodes.ERR_DX_INVALID_URL, subUrl);
        }
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#open(java.lang.String)
     */
    public synchronized RepositoryConnection open(String url) throws RepositoryException {
        BaseRepositoryEntry entry = find(url);
        if( null == entry ) {
            throw new RepositoryException(ErrorCodes.ERR_DX_REPOSITORY_NOT_FOUND, url);
        }
        return entry;
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#create(java.lang.String)
     */
    public synchronized RepositoryConnection create(String url) throws RepositoryException {
        return create(url, null);
    }

    /**
     * Create connection with properties.
     * @param url String
     * @param properties String
     * @return RepositoryConnection
     * @throws RepositoryException
     */
    public synchronized RepositoryConnection create(String url, String properties) throws RepositoryException {
        BaseRepositoryEntry entry = find(url);
        if( null == entry ) {
            entry = createNew(url, properties);
        }
        return entry;
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#exists(java.lang.String)
     */
    public final synchronized boolean exists(String url) throws RepositoryException {
        return (null != find(url));
    }

    /**
     * find(String)
     * @param url String
     * @return BaseRepositoryEntry
     */
    public final synchronized BaseRepositoryEntry find(String url) throws RepositoryException {
        checkConnectionUrl(getUrl(), url);
        // Searches only among records whose parent is this entry, so a connection finds its own
        // children rather than entries across the whole store.
        return this.m_entries.find(url, this.m_entry);
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#remove(java.lang.String)
     */
    public final synchronized boolean remove(String url) throws RepositoryException {
        boolean result = false;
        BaseRepositoryEntry entry = find(url);
        if( null != entry ) {
            // Removes the matching child and commits; when no child matches, it returns false
            // without committing.
            entry._remove();
            commit();
            result = true;
        }
        return result;
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#removeAll()
     */
    public final synchronized void removeAll() throws RepositoryException {
        _remove();
        commit();
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#getRepository()
     */
    public final Repository getRepository() throws RepositoryException {
        return getParent();
    }

    /**
     * Get parent connection.
     * @return BaseRepositoryEntry
     * @throws RepositoryException
     */
    final BaseRepositoryEntry getParent() throws RepositoryException {
        // Root entries have parent 0 and yield null; otherwise the parent is rebuilt from its
        // offset through createEntryFromOffset.
        return (0 == this.m_parent) ? null : this.m_entries.createEntryFromOffset(this.m_parent);
    }

    /**
     * @see com.telrebex.common.toolkit.bl.repository.Repository#list()
     */
    public final synchronized RepositoryConnection[] list() throws RepositoryException {
        // Listing is allowed only on root entries; a nested connection fails with
        // ERR_DX_INVALID_ENTRY.
        if( 0 != this.m_parent ) {
            throw new RepositoryException(ErrorCodes.ERR_DX_INVALID_ENTRY);
        }
        return this.m_entries.childrenOf(this.m_entry);
    }


    /**
     * @see com.telrebex.common.toolkit.bl.repository.RepositoryConnection#remove()
     */
    public final synchronized void remove() throws RepositoryException {
        _remove();
        commit();
    }

    /**
     *  Remove the entry.
     * @throws RepositoryException
     */
    final synchronized void _remove() throws RepositoryException {
        try {
            // The notification kind follows the parent slot: roots report repositoryRemoving and
            // nested entries report connectionRemoving. Both run before the hook and the store
            // removal, so listeners and subclasses can still read the record.
            if( 0 == this.m_parent ) {
                this.m_entries.repositoryRemoving(this);
            }else {
                this.m_entries.connectionRemoving(this);
            }
            onBeforeRemoving();
            // For a root, BaseRepositoryEntries.remove first removes each child through _remove,
            // and each child sends its own connectionRemoving. It then drops the index key and
            // frees the slot; nothing is committed here, so callers commit.
            this.m_entries.remove(this);
        }catch(DataSourceException de) {
            throw new RepositoryException(de);
        }
    }

    /**
     * Get version.
     * @return long
     */
    public final synchronized long getVersion() {
        return this.m_version;
    }
    
    /**
     * Set version.
     * @param version long
     * @throws RepositoryException 
     */
    public final synchronized void setVersion(long version) throws RepositoryException {
        if( this.m_version != version ) {
            try {
                // The assignment inside the call updates the cache and the slot together, and an
                // unchanged value writes nothing; the data manager persists the change only when
                // commit or close runs.
                this.m_entries.setLong(this.m_entry + VERSION, this.m_version = version);
            }catch(DataSourceException de) {
                throw new RepositoryException(de);
            }
        }
    }
    
    /**
     * Get file size.
     * @return long
     */
    public final synchronized long getSize() {
        return this.m_size;
    }
    
    /**
     * Set size.
     * @param size long
     * @throws RepositoryException 
     */
    public final synchronized void setSize(long size) throws RepositoryException {
        if( this.m_size != size ) {
            try {
                // Same write-through as setVersion, at the SIZE slot.
                this.m_entries.setLong(this.m_entry + SIZE, this.m_size = size);
            }catch(DataSourceException de) {
                throw new RepositoryException(de);
            }
        }
    }
    
    /**
     * Get Url.
     * @return  Url
     */
    public final synchronized String getUrl() {
        return this.m_urlString;
    }
    
    /**
     * getInfo
     * @return String
     */
    public String info() throws RepositoryException {
        return new StringBuffer("Offset=").append(this.m_entry).append(" Version=").append(getVersion()).append(" Size=")
            .append(getSize()).append(" Url=").append(getUrl()).append(" Parent=").append(this.m_parent).toString();
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        return new StringBuffer().append(" Version=").append(getVersion()).append(" Size=")
            .append(getSize()).append(" Url=").append(getUrl()).toString();
    }

    /**
     * onBeforeRemoving
     * @throws RepositoryException
     */
    protected abstract void onBeforeRemoving() throws RepositoryException;

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // Two entries are equal only when super.equals holds and both refer to the same record
        // offset; hashCode returns that offset.
        return (!super.equals(obj)) ? false : (this.m_entry == ((BaseRepositoryEntry)obj).m_entry);
    }
    
    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return this.m_entry;
    }
    
    /**
     * createNew(String, String)
     * @param url string
     * @param properties string
     * @return BaseRepositoryEntry
     * @throws RepositoryException
     */
    abstract BaseRepositoryEntry createNew(String url, String properties) throws RepositoryException;
    
    /**
     * @see com.telrebex.common.toolkit.bl.io.IOConnection#close()
     */
    public void close() throws IOException {
        try {
            // Commit failures surface as IOException, and super.close runs in finally so the
            // connection is closed even when commit fails.
            commit();
        }catch(RepositoryException re) {
            throw new IOException(re);
        }finally {
            super.close();
        }
    }
    
    /**
     * @see com.telrebex.common.core.bl.datamanager.IntInsertableData#newData()
     */
    public int newData() throws DataSourceException {
        
        // A fresh slot gets version and size set to -1 and the key's url offset; the parent is
        // written only when non-zero, so a root slot keeps whatever allocation left there.
        int entry = this.m_entries.addEntry();
        this.m_entries.setLong(entry + VERSION, -1L);
        this.m_entries.setLong(entry + SIZE, -1L);
        this.m_entries.setInt(entry + URL, this.m_url);
        if( 0 != this.m_parent ) {
            this.m_entries.setInt(entry + PARENT, this.m_parent);
        }
        return entry;
    }

    /**
     * @see com.telrebex.common.core.bl.datamanager.IntInsertableData#existingData(int)
     */
    public void existingData(int entry) throws DataSourceException {
        
        // Refreshes only version and size from a record already in the index; m_entry is taken
        // from the value insert returns.
        this.m_version = this.m_entries.getLong(entry + VERSION);
        this.m_size = this.m_entries.getLong(entry + SIZE);
    }

    /**
     * @see com.telrebex.client.core.bl.repository.BaseRepositoryEntryKey#url()
     */
    public int url() {
        return this.m_url;
    }

    /**
     * @see com.telrebex.client.core.bl.repository.BaseRepositoryEntryKey#parent()
     */
    public int parent() {
        return this.m_parent;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public final int compareTo(Object other) {
        // Compares by url string: a RepositoryConnection contributes its getUrl, and any other
        // argument is cast to String, so other types throw ClassCastException.
        return this.m_urlString.compareTo((other instanceof RepositoryConnection) ? ((RepositoryConnection)other).getUrl() : (String)other);
    }
}
