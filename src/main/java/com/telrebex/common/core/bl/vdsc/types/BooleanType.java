/*
 * Boolean value type, created once and lazily, that writes values as "T" or "F" and reads them
 * through Platform.parseBoolean. It compares values given as data segments, strings or IBoolean
 * objects. A missing value counts as false when comparing, so a null ties with a stored false. It
 * supplies Datum.BOOLEAN, which lets AbstractVDSCType compare record fields through the datum.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public final class BooleanType extends AbstractVDSCType {
    private static BooleanType s_instance;
    public static final IBoolean MAX_VALUE = Platform.TRUE;
    private static final Object s_lock = new Object();
    
    private BooleanType() {
        // empty
    }

    public int getTypeID() { return 0; }
    
    public String getName() { return "Boolean"; }
    
    /**
     * The one instance is created on the first call while holding s_lock, so concurrent first
     * callers all receive the same object.
     */
    public static VDSCType getInstance() { 
        synchronized (BooleanType.s_lock) {
            if (BooleanType.s_instance == null) {
                BooleanType.s_instance = new BooleanType();
            }
            return BooleanType.s_instance;
        }
    }

    /**
     * Null encodes to null rather than "F", so the written text keeps null apart from false even
     * though compare treats them alike. A value that is not an IBoolean fails the cast and is
     * rethrown wrapped.
     */
    public String encodeString(Object value) throws DataSourceException {
        try {
            IBoolean b = (IBoolean)value;
            return  b != null ? (b.booleanValue() ? "T" : "F") : null;
        } catch (Exception ex) {
            throw DataSourceException.wrap(ex, "encodeString", this);
        }
    }
    
    /**
     * Null stays null. Any other text is mapped to the shared Platform.TRUE or Platform.FALSE, so
     * equal results are the same object. A parse failure becomes a conversion error naming the
     * value and this type.
     */
    public Object decodeString(String value) throws DataSourceException {
        try {
            return value == null ? null : (Platform.parseBoolean(value) ? Platform.TRUE : Platform.FALSE);
        } catch (Exception ex) {
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, this.getName(), ex);
        }
    }

    /**
     * False orders before true: (false, true) gives -1, (true, false) gives 1, and equal values
     * give 0.
     */
    private static int compare(boolean left, boolean right) {
        return left == right ? 0 : (left ? 1 : -1);
    }
    
    public int compare(Object left, Object right) throws DataSourceException {
        try {
            // Nulls are replaced with FALSE before dispatch so that every branch below sees a
            // value. For example, null against true gives -1, and null against false gives 0.
            if (left == null) {
                left = Platform.FALSE;
            }
            if (right == null) {
                right = Platform.FALSE;
            }
            // When only the right side is a segment, the segment compares itself with the left
            // value and the sign is negated to keep left-versus-right order. Strings on either
            // side are parsed before the values are compared.
            return  left instanceof DataSegment
                    ? (right instanceof DataSegment
                        ?   ((DataSegment)left).compareBooleans((DataSegment)right)
                        : (right instanceof String
                        ?   ((DataSegment)left).compareBooleans((String)right)
                        : ((DataSegment)left).compareBooleans((IBoolean)right)))
                    : (left instanceof String
                    ? (right instanceof DataSegment
                        ? -((DataSegment)right).compareBooleans((String)left)
                        : (right instanceof String
                        ? BooleanType.compare(Platform.parseBoolean((String)left), Platform.parseBoolean((String)right))
                        : BooleanType.compare(Platform.parseBoolean((String)left), ((IBoolean)right).booleanValue())))
                    : (right instanceof DataSegment
                        ? -((DataSegment)right).compareBooleans((IBoolean)left)
                        : (right instanceof String
                        ?   BooleanType.compare(((IBoolean)left).booleanValue(), Platform.parseBoolean((String)right))
                        :   BooleanType.compare(((IBoolean)left).booleanValue(), ((IBoolean)right).booleanValue()))));
        } catch (Throwable ex) {
            throw DataSourceException.wrap(ex, "compare", this);
        }
    }
    
    public final Object decodeDataSegment(DataSegment data) throws DataSourceException {
        return data.getBoolean();
    }
    
    /**
     * Returning a datum here sends AbstractVDSCType's record-level compare to Datum.BOOLEAN
     * whenever a field and both records are present.
     */
    public Datum getDatum() { return Datum.BOOLEAN; }
    
    public final DataComparator getComparator(DataAttribute meta) { return this; }
}
