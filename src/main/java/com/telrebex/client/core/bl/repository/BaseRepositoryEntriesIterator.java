/*
 * Walks the B-tree index of repository entries and yields the record offsets whose stored parent
 * equals a given parent. When the url offset is non-zero, the stored url offset must also equal
 * it. The iterator is its own search key: first() hands it to BaseRepositoryEntries.find, whose
 * compare orders records by parent and then by url offset. Matching records therefore sit
 * together, and iteration stops at the first record that fails checkEntry. A url of 0 lists every
 * child of the parent, and first() must be called before next().
 */
package com.telrebex.client.core.bl.repository;

import com.telrebex.client.toolkit.platform.ClientErrorCodes;
import com.telrebex.common.core.bl.datamanager.btree.BIntCursor;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;

/**
 * BaseRepositoryEntriesIterator
 *
 */
class BaseRepositoryEntriesIterator implements BaseRepositoryEntryKey {

    /** BaseRepositoryEntries */
    private final BaseRepositoryEntries m_entries;

    /** Url */
    private final int m_url;

    /** Parent node */
    private final int m_parent;

    /** BIntCursor */
    private BIntCursor m_cursor;

    /**
     * Constructor
     * @param entries BaseRepositoryEntries
     * @param url int
     * @param parent int
     */
    BaseRepositoryEntriesIterator(BaseRepositoryEntries entries, int url, int parent) {
        this.m_entries = entries;
        this.m_url = url;
        this.m_parent = parent;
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
    
    /**
     * Check entry
     * @param entry int
     * @return boolean
     */
    private boolean checkEntry(int entry) throws DataSourceException {
        // Zero is the end value and never matches, and url 0 skips the url test: with parent 40
        // and url 0, any record whose PARENT slot holds 40 is accepted.
        return (0 != entry) && (this.m_parent == this.m_entries.getInt(entry + BaseRepositoryEntry.PARENT)) 
            && ((0 == this.m_url) || (this.m_url == this.m_entries.getInt(entry + BaseRepositoryEntry.URL)));
    }

    /**
     * Find first.
     * @return int
     * @throws RepositoryException
     */
    int first() throws RepositoryException {
        
        int entry = 0;
        try {
            this.m_cursor = this.m_entries.find(this);
            // A null cursor or a first record outside the range both yield 0 and clear the cursor,
            // so a following next() throws instead of reading on.
            if( (null != this.m_cursor) && checkEntry(this.m_cursor.next()) ) {
                entry = this.m_cursor.offset();
            }else {
                this.m_cursor = null;
            }
        }catch(DataSourceException de) {
            throw new RepositoryException(de);
        }
        return entry;
    }

    /**
     * Find next.
     * @return int
     * @throws RepositoryException
     */
    int next() throws RepositoryException {

        int entry = 0;
        if( null == this.m_cursor ) {
            throw new RepositoryException(ClientErrorCodes.ERR_DX_INVALID_ITERATOR_STATE);
        }

        try {
            // Once a record fails, the cursor is dropped and only first() can restart it, which is
            // what childrenOf does between counting the children and filling the array.
            if( checkEntry(this.m_cursor.next()) ) {
                entry = this.m_cursor.offset();
            }else {
                this.m_cursor = null;
            }
        }catch(DataSourceException de) {
            throw new RepositoryException(de);
        }
        return entry;
    }
}
