/*
 * Exposes a java.util.Hashtable through IHashtable by forwarding each call, and returns keys and
 * elements wrapped as IEnumeration. The table can also be reached through the public m_impl field,
 * so code can change it without going through these methods.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;

public final class IHashtableImpl implements IHashtable {
    
    
    IHashtableImpl() {
        m_impl = new java.util.Hashtable();
    }
    
    
    public String toString() {
        return m_impl.toString();
    }
    
    
    
    
    
    // IHashtable
    
    
    public int size() {
        return m_impl.size();
    }
    
    
    public boolean isEmpty() {
        return m_impl.isEmpty();
    }
    
    
    
    
    
    public IEnumeration keys() {
        return new IEnumerationImpl(m_impl.keys());
    }
    
    
    public IEnumeration elements() {
        return new IEnumerationImpl(m_impl.elements());
    }
    
    
    /**
     * Searches the values, not the keys, as Hashtable.contains does.
     */
    public boolean contains(final Object value) {
        return m_impl.contains(value);
    }
    
    
    public boolean containsKey(final Object value) {
        return m_impl.containsKey(value);
    }
    
    
    
    
    
    public Object getItem(final Object key) {
        return m_impl.get(key);
    }
    
    
    /**
     * Returns the value formerly stored under key, or null if there was none; Hashtable rejects a
     * null key or a null value with a NullPointerException.
     */
    public Object putItem(final Object key, final Object value) {
        return m_impl.put(key, value);
    }    
    
    
    public Object remove(final Object key) {
        return m_impl.remove(key);
    }
    
    
    public void clear() {
        m_impl.clear();
    }
    
    
    
    
    
    public final java.util.Hashtable m_impl;
}

/* end-of-file */
