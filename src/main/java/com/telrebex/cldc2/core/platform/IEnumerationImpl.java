/*
 * Adapts a java.util.Enumeration to IEnumeration by forwarding both calls, so all iteration state
 * lives in the wrapped enumeration that the hashtable and vector wrappers pass in.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IEnumeration;

final class IEnumerationImpl implements IEnumeration {
    
    IEnumerationImpl(final java.util.Enumeration enumeration) {
        m_enumeration = enumeration;
    }
    
    
    
    
    public boolean hasMoreElements() {
        return m_enumeration.hasMoreElements();
    }
    
    
    
    
    public Object nextElement() {
        return m_enumeration.nextElement();
    }
    
    
    
    
    
    private final java.util.Enumeration m_enumeration;
}

/* end-of-file */
