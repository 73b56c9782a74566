/*
 * Exposes a java.util.Vector through IVector by forwarding each call and returning elements as an
 * IEnumeration; the vector can also be reached through the public m_impl field.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IVector;

public final class IVectorImpl implements IVector {
    
    
    IVectorImpl() {
        m_impl = new java.util.Vector();
    }
    
    
    /**
     * capacity only sizes the first internal array, and the vector still grows past it; a negative
     * value makes Vector throw IllegalArgumentException.
     */
    IVectorImpl(final int capacity) {
        m_impl = new java.util.Vector(capacity);
    }
    
    
    public String toString() {
        return m_impl.toString();
    }
    
    
    
    
    
    // IVector
    
    
    public int size() {
        return m_impl.size();
    }
    
    
    public boolean isEmpty() {
        return m_impl.isEmpty();
    }
    
    
    
    
    
    public IEnumeration elements() {
        return new IEnumerationImpl(m_impl.elements());
    }
    
    
    public boolean contains(final Object element) {
        return m_impl.contains(element);
    }
    
    
    /**
     * Compares elements with equals and gives -1 when none matches.
     */
    public int indexOf(final Object element) {
        return m_impl.indexOf(element);
    }

    
    public void addElement(final Object element) {
        m_impl.addElement(element);
    }
    
    
    /**
     * An index outside 0 to size()-1 makes Vector throw ArrayIndexOutOfBoundsException.
     */
    public Object elementAt(final int index) {
        return m_impl.elementAt(index);
    }
    
    
    public boolean removeElement(final Object element) {
        return m_impl.removeElement(element);
    }
    
    
    public void removeAllElements() {
        m_impl.removeAllElements();
    }
    
    
    public void removeElementAt(final int index) {
        m_impl.removeElementAt(index);
    }
    
    
    /**
     * index may equal size(), which appends; later elements shift up by one.
     */
    public void insertElementAt(final Object element, final int index) {
        m_impl.insertElementAt(element, index);
    }
    
    
    
    
    
    public final java.util.Vector m_impl;
}

/* end-of-file */
