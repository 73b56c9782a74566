package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IFloat;

class IFloatImpl implements IFloat, HasFormatObject {
    IFloatImpl(final float value) {
        m_value = value;
    }
    
    
    public float floatValue() {
        return m_value;
    }
    
    
    /**
     * Widening a float to double is exact, so no precision is lost.
     */
    public double doubleValue() {
        return m_value;
    }
    
    
    /**
     * The value's bit pattern, the same as Float.hashCode() gives.
     */
    public int hashCode() {
        return Float.floatToIntBits(m_value);
    }
    
    
    public String toString() {
        return String.valueOf(m_value);
    }
    
    
    /**
     * Compared with ==, so a NaN value equals only the same instance.
     */
    public boolean equals(final Object object) {
        boolean equal = (this == object);
        if (!equal && (object instanceof IFloatImpl)) {
            equal = (m_value == ((IFloatImpl)object).m_value);
        }
        return equal;
    }
    
    
    public Object getFormatObject() {
        return new Float(m_value);
    }
    
    
    private final float m_value;
}

/* end-of-file */
