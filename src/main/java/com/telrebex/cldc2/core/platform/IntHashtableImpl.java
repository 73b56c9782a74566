/*
 * Maps int keys to objects by boxing each key as an Integer and storing it in a
 * java.util.Hashtable. Every keyed method goes through wrapKey, so a lookup matches the stored key
 * by Integer equality. Values, emptiness and size come straight from the table.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IntHashtable;

final class IntHashtableImpl implements IntHashtable {
    
    
    IntHashtableImpl() {
        m_hashtable = new java.util.Hashtable();
    }
    
    
    IntHashtableImpl(final int capacity) {
        m_hashtable = new java.util.Hashtable(capacity);
    }
    
    
    public String toString() {
        return m_hashtable.toString();
    }
    
    
    public boolean contains(final Object value) {
        return m_hashtable.contains(value);
    }
    
    
    /**
     * A fresh Integer still finds the entry because Hashtable compares keys with equals and
     * hashCode, not identity; for example, putItem(5, x) followed by getItem(5) returns x.
     */
    public boolean containsKey(final int key) {
        return m_hashtable.containsKey(wrapKey(key));
    }
    
    
    public Object getItem(final int key) {
        return m_hashtable.get(wrapKey(key));
    }
    
    
    /**
     * Returns the previous value for key, or null; Hashtable rejects a null value.
     */
    public Object putItem(final int key, final Object value) {
        return m_hashtable.put(wrapKey(key), value);
    }
    
    
    public Object remove(final int key) {
        return m_hashtable.remove(wrapKey(key));
    }
    
    
    public void clear() {
        m_hashtable.clear();
    }
    
    
    
    
    
    // IntHashtable
    
    
    
    
    
    public IEnumeration elements() {
        return new IEnumerationImpl(m_hashtable.elements());
    }
    
    
    
    
    public boolean isEmpty() {
        return m_hashtable.isEmpty();
    }

    
    
    
    public int size() {
        return m_hashtable.size();
    }
    
    
    /**
     * Helpers
     */
    
    private Integer wrapKey(int key) {
        return new Integer(key);
    }
    
    
    /**
     * Members
     */
    
    private final java.util.Hashtable m_hashtable;
}

/* end-of-file */
