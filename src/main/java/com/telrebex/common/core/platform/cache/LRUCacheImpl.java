/*
 * Caches up to a maximum number of factory-created elements, each keyed by an int value.
 * m_elements maps values to entries, and m_lru lists only committed entries, least recently used
 * first. Modified (uncommitted) entries stay out of m_lru, so they are never reused until commit()
 * writes them and puts them back. getElement finds an entry or, on a miss, creates one below the
 * maximum, else reuses the oldest committed one. close() commits before clearing.
 */
package com.telrebex.common.core.platform.cache;

import com.telrebex.common.core.bl.cache.LRUCache;
import com.telrebex.common.core.bl.cache.LRUCacheElement;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.LinkedList;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Least recently used cache.
 * 
 * General purpose class.
 */
public final class LRUCacheImpl implements LRUCache {
    /**
     * Read once at class load; values above 1 turn on the factory debug messages.
     */
    private static final int DEBUG;
    static {
        DEBUG = Platform.getDebugLevel("LRU_CACHE");
    }
    /**
     * Shortcut for repeated lookups of one value; clear() resets it so a closed entry is never
     * returned.
     */
    private LRUCacheElementImpl m_lastElement;
    /**
     * Counts entries created since the last clear; reusing an entry leaves it unchanged.
     */
    private int m_size;
    private LinkedList m_lru;
    private LRUCacheElementFactory m_factory;
    private int m_maximumSize;
    private IntHashtable m_elements;
    
    /**
     * Constructor.
     * @param factory element factory
     * @param maximumSize maximum size
     */
    public LRUCacheImpl(LRUCacheElementFactory factory, int maximumSize) {
        m_lru = new LinkedList();
        m_factory = factory;
        m_maximumSize = maximumSize;
        m_elements = Platform.createIntHashtable();
    }
    
    private LRUCacheElementImpl insertElement(int value, boolean committed) 
                    throws IOException {
        if (DEBUG > 1) m_factory.debug("new element(" + (m_size + 1) + 
                "),added to cache: " + value);
        // Created before the table insert, so a factory failure leaves the table and m_size as
        // they were.
        LRUCacheElementImpl entry = new LRUCacheElementImpl(m_factory, 
                value, committed);
        m_elements.putItem(value, entry);
        m_size++;
        return entry;
    }
    
    // from LRUCache
    public LRUCacheElement getElement(int value, boolean willModify) throws IOException {
        LRUCacheElementImpl entry = null;
        if (m_lastElement != null && m_lastElement.m_value == value) {
            entry = m_lastElement; 
        } else {
            entry = (LRUCacheElementImpl) m_elements.getItem(value);
        }
        if (entry != null) {
            if (DEBUG > 1) m_factory.debug("element in cache: " + value);
            // A committed entry is moved to the end of m_lru by the append at the bottom, or kept
            // out if willModify makes it uncommitted. An entry that is already uncommitted stays
            // so.
            if (entry.m_committed) {
                m_lru.remove(entry);
                entry.m_committed = willModify;
            }
        } else {
            if (m_size < m_maximumSize) {
                entry = insertElement(value, willModify);
            } else {
                // remove LRU entry (if possible)
                entry = (LRUCacheElementImpl) m_lru.first();
                // m_lru is empty when every entry is uncommitted, so the cache grows past
                // m_maximumSize instead.
                if (entry == null) {
                    entry = insertElement(value, willModify);
                } else {
                    // Example with maximum 2: reading 5 then 7 unmodified gives m_lru [5,7];
                    // asking for 9 reuses the entry of 5, rekeys it to 9 and re-reads it, leaving
                    // [7,9].
                    m_lru.remove(entry);
                    if (DEBUG > 1) m_factory.debug("element reused: " + entry.m_value + "->" + value);
                    m_elements.remove(entry.m_value);
                    entry.setValue(value);
                    entry.m_committed = willModify;
                    m_elements.putItem(value, entry);
                }
            }
            // Only misses are read, after the entry already holds the new value.
            entry.read(m_factory);
        }
        m_lastElement = entry;
        if (entry.m_committed) m_lru.addLast(entry);
        return entry.m_element;
    }

    // from LRUCache
    public void commit() throws IOException {
        IEnumeration enm = m_elements.elements();
        while (enm.hasMoreElements()) {
            LRUCacheElementImpl entry = (LRUCacheElementImpl) enm.nextElement();
            if (!entry.m_committed) {
                // Written before being marked committed, so a failed write leaves the entry
                // uncommitted and outside m_lru.
                entry.write(m_factory);
                entry.m_committed = true;
                m_lru.addLast(entry);
                if (DEBUG > 1) m_factory.debug("element committed: " + entry.m_value);
            }
        }
    }

    // from LRUCache
    public void close() throws IOException {
        // Commit comes first because clear() closes elements without writing them.
        commit();
        clear();
        m_lru = null;
        m_factory = null;
        m_elements.clear();
        m_elements = null;
    }

    // from LRUCache
    public void clear() {
        // remove all committed pages from the cache
        m_lru.clear();
        // close all elements
        IEnumeration enm = m_elements.elements();
        // Every entry is closed, committed or not, and no entry is written.
        while (enm.hasMoreElements()) {
            LRUCacheElementImpl entry = (LRUCacheElementImpl) enm.nextElement();
            entry.close();
        }
        m_elements.clear();
        m_size = 0;
        m_lastElement = null;
    }

    // from LRUCache
    public int getMaximumSize() { 
        return m_maximumSize; 
    }
}
