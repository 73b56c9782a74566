/*
 * Single-precision value type, created once and lazily, that parses and prints values through
 * Platform. It compares values given as data segments, numeric strings or IFloat objects. A
 * missing value counts as zero when comparing. It supplies Datum.FLOAT, which AbstractVDSCType
 * uses to compare record fields once a field and both records are present.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class FloatType extends AbstractVDSCType {
    private static FloatType s_instance = null;
    /**
     * A shared zero that compare puts in place of a null operand.
     */
    private static IFloat s_zero = Platform.createFloat(0.0f);
    public static IFloat MAX_VALUE = Platform.createFloat(Platform.intBitsToFloat(0x7F7FFFFF));
    private static final Object s_lock = new Object();
    
    /**
     * The constructor is package-private, so code outside this package can only obtain the
     * instance through getInstance.
     */
    FloatType() {
        // empty
    }
    
    public int getTypeID() { return 3; }
    
    public String getName() { return "Float"; }
    
    /**
     * The one instance is created on the first call while holding s_lock, so concurrent first
     * callers all receive the same object.
     */
    public static VDSCType getInstance() { 
        synchronized (FloatType.s_lock) {
            if (FloatType.s_instance == null) {
                FloatType.s_instance = new FloatType();
            }
            return FloatType.s_instance;
        }
    }
    
    /**
     * Null stays null. Other values are printed by Platform.toString with no cutting of digits.
     * This method is final, so subclasses cannot change the written form.
     */
    public final String encodeString(Object value) throws DataSourceException {
        try {
            if (value == null) {
                return null;
            } else {
                String formatted = Platform.toString(value);
                return formatted;
            }
        } catch (Exception ex) {
            throw DataSourceException.wrap(ex, "encodeString", this);
        }
    }

    /**
     * Null stays null. Text that createFloat rejects becomes a conversion error naming the value
     * and this type.
     */
    public final Object decodeString(String value) throws DataSourceException {
        try {
            return value == null ? null : Platform.createFloat(value, true);
        } catch (Exception ex) {
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, this.getName(), ex);
        }
    }

    /**
     * The float difference is reduced to its sign. A NaN difference is neither below nor above
     * zero, so it gives 0.
     */
    private static int float2int(float value) {
        return value < 0.0f ? -1 : (value > 0.0f ? 1 : 0);
    }

    public int compare(Object left, Object right) throws DataSourceException {
        try {
            // Nulls become zero, so null against 3.0 gives -1, null against -0.5 gives 1, and null
            // against 0 gives 0.
            if (left == null) {
                left = FloatType.s_zero;
            }
            if (right == null) {
                right = FloatType.s_zero;
            }
            // Pairs with no segment are ordered by the sign of left minus right: for example, 2.0
            // and 0.5 give 1.5, so the result is 1. Strings are parsed as floats first. When only
            // the right side is a segment, its result is negated to keep left-versus-right order.
            return  left instanceof DataSegment
                    ? (right instanceof DataSegment
                        ?   ((DataSegment)left).compareFloats((DataSegment)right)
                        : (right instanceof String
                        ?   ((DataSegment)left).compareFloats((String)right)
                        :   ((DataSegment)left).compareFloats(   (IFloat)right)))
                    : (left instanceof String
                    ? (right instanceof DataSegment
                        ? -((DataSegment)right).compareFloats((String)left)
                        : (right instanceof String
                        ?   FloatType.float2int(Platform.parseFloat((String)left) -  Platform.parseFloat((String)right))
                        :   FloatType.float2int(Platform.parseFloat((String)left) -  ((IFloat)right).floatValue())))
                    : (right instanceof DataSegment
                        ? -((DataSegment)right).compareFloats(   (IFloat)left)
                        : (right instanceof String
                        ?   FloatType.float2int(((IFloat)left).floatValue()       -  Platform.parseFloat((String)right))
                        :   FloatType.float2int(((IFloat)left).floatValue()       -  ((IFloat)right).floatValue()))));
        } catch (Throwable ex) {
            throw DataSourceException.wrap(ex, "compare", this);
        }
    }
    
    public final Object decodeDataSegment(DataSegment data) throws DataSourceException {
        return data.getFloat();
    }
    
    /**
     * Returning FLOAT sends AbstractVDSCType's record-level compare to the datum whenever a field
     * index and both records are present.
     */
    public final Datum getDatum() { return Datum.FLOAT; }
    
    public final DataComparator getComparator(DataAttribute meta) { return this; }
}
