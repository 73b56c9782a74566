/*
 * Double-precision value type, created once and lazily and extended by CurrencyType, that parses
 * and prints values through Platform. It compares values given as data segments, numeric strings
 * or IDouble objects. A missing value counts as zero when comparing. It supplies Datum.DOUBLE so
 * that AbstractVDSCType can compare record fields through the datum.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class DoubleType extends AbstractVDSCType {
    private static DoubleType s_instance = null;
    /**
     * A shared zero that compare puts in place of a null operand.
     */
    private static IDouble s_zero = Platform.createDouble(0.0f);
    public static IDouble MAX_VALUE = Platform.createDouble(Platform.longBitsToDouble(0x7FEFFFFFFFFFFFFFL));
    private static final Object s_lock = new Object();
    
    /**
     * The constructor is package-private so that CurrencyType can extend this class, while code
     * outside the package must use getInstance.
     */
    DoubleType() {
        // empty
    }
    
    public int getTypeID() { return 10; }
    
    public String getName() { return "Double"; }
    
    /**
     * The one instance is created on the first call while holding s_lock, so concurrent first
     * callers all receive the same object.
     */
    public static VDSCType getInstance() { 
        synchronized (DoubleType.s_lock) {
            if (DoubleType.s_instance == null) {
                DoubleType.s_instance = new DoubleType();
            }
            return DoubleType.s_instance;
        }
    }
    
    /**
     * Null stays null. Other values are printed by Platform.toString in full precision, unlike
     * CurrencyType, which cuts the fraction.
     */
    public String encodeString(Object value) throws DataSourceException {
        try {
            return  value == null ? null : Platform.toString(value);
        } catch (Exception ex) {
            throw DataSourceException.wrap(ex, "encodeString", this);
        }
    }
    
    /**
     * Null stays null. Text that createDouble rejects becomes a conversion error naming the value
     * and this type.
     */
    public final Object decodeString(String value) throws DataSourceException {
        try {
            return value == null ? null : Platform.createDouble(value, true);
        } catch (Exception ex) {
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, this.getName(), ex);
        }
    }

    /**
     * The difference is reduced to its sign. A NaN difference is neither below nor above zero, so
     * it gives 0.
     */
    private static int double2int(double value) {
        return value < 0.0f ? -1 : (value > 0.0f ? 1 : 0);
    }
    
    public int compare(Object left, Object right) throws DataSourceException {
        try {
            // Nulls become zero, so null against 2.5 gives -1, null against -1.0 gives 1, and null
            // against 0 gives 0.
            if (left == null) {
                left = DoubleType.s_zero;
            }
            if (right == null) {
                right = DoubleType.s_zero;
            }
            // Pairs with no segment are ordered by the sign of left minus right: for example, 1.5
            // and 4.0 give -2.5, so the result is -1. Strings are parsed first. When only the
            // right side is a segment, the segment's result is negated to keep left-versus-right
            // order.
            return  left instanceof DataSegment
                    ? (right instanceof DataSegment
                        ?   ((DataSegment)left).compareDoubles((DataSegment)right)
                        : (right instanceof String
                        ?   ((DataSegment)left).compareDoubles((String)right)
                        :   ((DataSegment)left).compareDoubles(   (IDouble)right)))
                    : (left instanceof String
                    ? (right instanceof DataSegment
                        ? -((DataSegment)right).compareDoubles((String)left)
                        : (right instanceof String
                        ?   DoubleType.double2int(Platform.parseDouble((String)left) -  Platform.parseDouble((String)right))
                        :   DoubleType.double2int(Platform.parseDouble((String)left) -  ((IDouble)right).doubleValue())))
                    : (right instanceof DataSegment
                        ? -((DataSegment)right).compareDoubles(   (IDouble)left)
                        : (right instanceof String
                        ?   DoubleType.double2int(((IDouble)left).doubleValue()       -  Platform.parseDouble((String)right))
                        :   DoubleType.double2int(((IDouble)left).doubleValue()       -  ((IDouble)right).doubleValue()))));
        } catch (Throwable ex) {
            throw DataSourceException.wrap(ex, "compare", this);
        }
    }
    
    public final Object decodeDataSegment(DataSegment data) throws DataSourceException {
        return data.getDouble();
    }
    
    /**
     * This method is final, so CurrencyType shares the same DOUBLE datum for record-level
     * comparisons.
     */
    public final Datum getDatum() { return Datum.DOUBLE; }
    
    public final DataComparator getComparator(DataAttribute meta) { return this; }
}
