/*
 * Identifier value type, created once and lazily, that passes identifier strings through unchanged
 * in both directions. Two IInteger values are compared numerically. Any other pair is compared as
 * data segments or strings, where shorter text orders before longer text.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;

public final class IDType extends AbstractVDSCType {
    private static IDType s_instance = null;
    private static final Object s_lock = new Object();
    
    private IDType() {
        // empty
    }
    
    public int getTypeID() { return 4; }
    
    public String getName() { return "ID"; }
    
    /**
     * The one instance is created on the first call while holding s_lock, so concurrent first
     * callers all receive the same object.
     */
    public static VDSCType getInstance() {
        synchronized (IDType.s_lock) {
            if (IDType.s_instance == null) {
                IDType.s_instance = new IDType();
            }
            return IDType.s_instance;
        }
    }
    
    /**
     * The value is only cast to String. A value of any other type fails the cast and is rethrown
     * wrapped.
     */
    public final String encodeString(Object value) throws DataSourceException {
        try {
            return (String) value;
        } catch (Exception ex) {
            throw DataSourceException.wrap(ex, "encodeString", this);
        }
    }
    
    public final Object decodeString(String value) {
        return value;
    }

    /**
     * Length decides first and text order only breaks ties. For example, "99" sorts before "100"
     * because 2 < 3, so digit strings without leading zeros follow numeric order.
     */
    private static int compare(String left, String right) {
        int diff = left.length() - right.length();
        
        return diff != 0 ? diff : left.compareTo(right);
    }

    public int compare(Object left, Object right) throws DataSourceException {
        int diff;
        // Two IInteger values are compared by subtraction, before any null check and outside the
        // try, so the result carries magnitude and not just the sign. For example, 7 and 3 give 4.
        if (left instanceof IInteger  &&  right instanceof IInteger) {
            return  ((IInteger)left).intValue() - ((IInteger)right).intValue();
        } else {
            try {
                // Null sorts before any value. Any other non-segment operand is cast to String, so
                // a pair mixing an IInteger with a String or segment fails the cast and is
                // rethrown wrapped. When only the right side is a segment, its result is negated
                // to keep left-versus-right order.
                diff =  left == null
                        ? (right == null ? 0 : -1)
                        : (right == null
                        ? 1
                        : left instanceof DataSegment
                            ? (right instanceof DataSegment
                                ?   ((DataSegment)left).compareBytes((DataSegment)right)
                                :   ((DataSegment)left).compareBytes((    String)right))
                            : (right instanceof DataSegment
                               ? -((DataSegment)right).compareBytes((    String)left)
                               :    IDType.compare((    String)left, (  String)right)));
            } catch (Throwable ex) {
                throw DataSourceException.wrap(ex, "compare", this);
            }
        }
        return diff;
    }
    
    /**
     * The segment is decoded as a string, matching the string form that encodeString and
     * decodeString pass through.
     */
    public final Object decodeDataSegment(DataSegment data) throws DataSourceException {
        return data.getString();
    }
    
    public final DataComparator getComparator(DataAttribute meta) { return this; }
}
