package com.telrebex.common.core.platform.cache;

import com.telrebex.common.core.bl.cache.LRUCacheElement;
import com.telrebex.common.core.bl.cache.LRUCacheElementFactory;
import com.telrebex.common.toolkit.bl.LinkedListEntry;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Cache entry linking a key value to the element the factory made for it. It sits in the LRU list
 * only while committed.
 */
class LRUCacheElementImpl extends LinkedListEntry {
    /** element value */
    int m_value;
    /** is committed ? */
    boolean m_committed;
    /** element */
    LRUCacheElement m_element;
    
    /**
     * Constructor.
     */
    LRUCacheElementImpl() {
        // nop
    }

    /**
     * Constructor.
     * @param factory factory
     * @param value value
     * @param committed is committed
     * @throws IOException if fails to create element
     */
    LRUCacheElementImpl(LRUCacheElementFactory factory, int value, boolean committed) throws IOException {
        m_value = value;
        m_committed = committed;
        // If the factory fails, no entry is made and the IOException propagates.
        m_element = factory.createElement(m_value);
    }
    
    // from LinkedListEntry
    public void appendToUndecorated(StringBuffer buffer, int padding) {
        buffer.append("value=");
        buffer.append(m_value);
        buffer.append(", committed=");
        buffer.append(m_committed);
    }

    /**
     * Set element value.
     * @param value value.
     */
    void setValue(int value) { 
        // m_value and the element are set together, so a reused entry keeps its key and element in
        // step.
        m_element.setValue(m_value = value);
    }
    
    /**
     * Read element.
     * @param factory factory
     * @throws IOException if fails to read
     */
    void read(LRUCacheElementFactory factory) throws IOException {
        m_element.read(factory);
    }
    
    /**
     * Write element.
     * @param factory factory
     * @throws IOException if fails to write
     */
    void write(LRUCacheElementFactory factory) throws IOException {
        m_element.write(factory);
    }
    
    /**
     * Close element.
     */
    void close() {
        m_element.close();
        // Cleared so the entry cannot be used after close. Any later read, write or setValue
        // throws NullPointerException.
        m_element = null;
    }
}
