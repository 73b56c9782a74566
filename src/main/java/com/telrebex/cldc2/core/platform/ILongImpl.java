/*
 * Wraps a long as an ILong that compares by value and gives a boxed Long for formatting.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.ILong;

final class ILongImpl implements ILong, HasFormatObject {
    ILongImpl(final long value) {
        m_value = value;
    }
    
    
    public long longValue() {
        return m_value;
    }
    
    
    /**
     * Folds the high 32 bits into the low ones by XOR, as Long.hashCode does; for example, 1L <<
     * 32 hashes to 1, the same as 1.
     */
    public int hashCode() {
        return (int)(m_value ^ (m_value >>> 32));
    }
    
    
    public String toString() {
        return String.valueOf(m_value);
    }
    
    
    public boolean equals(final Object object) {
        boolean equal = (this == object);
        if (!equal && (object instanceof ILongImpl)) {
            equal = (m_value == ((ILongImpl)object).m_value);
        }
        return equal;
    }
    
    
    public Object getFormatObject() {
        return new Long(m_value);
    }
    
    
    private final long m_value;
}

/* end-of-file */
