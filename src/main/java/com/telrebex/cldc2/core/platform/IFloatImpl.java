/*
 * Wraps a float as an IFloat that compares by value and gives a boxed Float for formatting.
 */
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
     * Widening to double is exact, so 0.1f yields the double nearest that float, not 0.1.
     */
    public double doubleValue() {
        return m_value;
    }
    
    
    /**
     * The value's bit pattern, except that both zeros give the same code.
     */
    public int hashCode() {
        return (m_value == 0.0f) ? 0 : Float.floatToIntBits(m_value);
    }
    
    
    public String toString() {
        return String.valueOf(m_value);
    }
    
    
    public boolean equals(final Object object) {
        boolean equal = (this == object);
        if (!equal && (object instanceof IFloatImpl)) {
            // The comparison uses ==, so 0.0f and -0.0f are equal, which is why hashCode maps both
            // zeros to 0.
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
