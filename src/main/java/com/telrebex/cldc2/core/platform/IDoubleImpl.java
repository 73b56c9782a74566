/*
 * Wraps a double as an IDouble that compares by numeric value and gives a boxed Double for
 * formatting.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IDouble;

class IDoubleImpl implements IDouble, HasFormatObject {
    IDoubleImpl(final double value) {
        m_value = value;
    }
    
    
    public float floatValue() {
        return (float)m_value;
    }
    
    
    public double doubleValue() {
        return m_value;
    }
    
    
    /**
     * Hashes the value narrowed to float, so doubles that round to the same float share a code;
     * 0.0 and -0.0 compare equal and both give 0, which keeps hashCode in line with equals.
     */
    public int hashCode() {
        return (m_value == 0.0) ? 0 : Float.floatToIntBits((float)m_value);
    }
    
    
    public String toString() {
        return String.valueOf(m_value);
    }
    
    
    public boolean equals(final Object object) {
        boolean equal = (this == object);
        if (!equal && (object instanceof IDoubleImpl)) {
            equal = (m_value == ((IDoubleImpl)object).m_value);
        }
        return equal;
    }
    
    
    public Object getFormatObject() {
        return new Double(m_value);
    }
    
    
    private final double m_value;
}

/* end-of-file */
