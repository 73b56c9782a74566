/*
 * Wraps an int as an IInteger whose hash, equality and text all follow the plain int value, and
 * gives a boxed Integer for formatting.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IInteger;

final class IIntegerImpl implements IInteger, HasFormatObject {
    IIntegerImpl(final int value) {
        m_value = value;
    }
    
    
    public int intValue() {
        return m_value;
    }
    
    
    /**
     * The value is its own hash, so equal values always hash alike.
     */
    public int hashCode() {
        return m_value;
    }
    
    
    public String toString() {
        return String.valueOf(m_value);
    }
    
    
    public boolean equals(final Object object) {
        boolean equal = (this == object);
        if (!equal && (object instanceof IIntegerImpl)) {
            equal = (m_value == ((IIntegerImpl)object).m_value);
        }
        return equal;
    }
    
    
    public Object getFormatObject() {
        return new Integer(m_value);
    }
    
    
    private final int m_value;
}

/* end-of-file */
