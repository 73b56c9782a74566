/*
 * Byte-array value type, created once and lazily, that converts between byte arrays and base64
 * text. It compares values given as data segments, base64 strings or byte arrays. Mixed pairs are
 * brought to a common form first: a string paired with a byte array is decoded, and whenever
 * either side is a segment, the segment does the comparison. The local helpers order shorter
 * values before longer ones.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public final class BinaryType extends AbstractVDSCType {
    public static final int MAX_BLOB_SIZE = 24570;
    private static final int MAX_STRING_SIZE = 32760;
    
    private static BinaryType s_instance;
    private static final Object s_lock = new Object();
    
    private BinaryType() {
        // empty
    }
    
    public int getTypeID() { return 9; }
    
    public String getName() { return "Binary"; }
    
    /**
     * The one instance is created on the first call while holding s_lock, so concurrent first
     * callers all receive the same object.
     */
    public static VDSCType getInstance() { 
        synchronized (BinaryType.s_lock) {
            if (BinaryType.s_instance == null) {
                BinaryType.s_instance = new BinaryType();
            }
            return BinaryType.s_instance;
        }
    }

    /**
     * Length decides first and text order only breaks ties. For example, "zz" sorts before "aaa"
     * because 2 < 3, and "ab" sorts before "ac" at equal length.
     */
    private static int compare(String left, String right) {
        int diff = left.length() - right.length();
        
        return diff != 0 ? diff : left.compareTo(right);
    }

    /**
     * Byte arrays follow the same length-first rule, so Platform.arraycompare is only reached for
     * arrays of equal length and runs over that full length.
     */
    private static int compare(byte[] left, byte[] right) {
        int len = left.length;
        int diff = len - right.length;
        
        return diff != 0 ? diff : Platform.arraycompare(left, 0, right, 0, len);
    }

    public int compare(Object left, Object right) throws DataSourceException {
        try {
            // Null sorts first: null against a value gives -1 and two nulls give 0. When only the
            // right side is a segment, the segment compares itself with the left value and the
            // result is negated so it keeps its left-versus-right meaning. Two strings are
            // compared as text without decoding.
            return  left == null
                    ? (right == null ? 0 : -1)
                    : (right == null
                    ? 1
                    : left instanceof DataSegment
                    ? (right instanceof DataSegment
                        ?   ((DataSegment)left).compareBytes((DataSegment)right)
                        : (right instanceof String
                        ?   ((DataSegment)left).compareBytes((String)right)
                        :   ((DataSegment)left).compareBytes((byte[])right)))
                    : (left instanceof String
                    ? (right instanceof DataSegment
                        ? -((DataSegment)right).compareBytes((String)left)
                        : (right instanceof String
                        ? BinaryType.compare((String)left, (String)right)
                        : BinaryType.compare((byte[])this.decodeString((String)left), (byte[])right)))
                    : (right instanceof DataSegment
                        ? -((DataSegment)right).compareBytes((byte[])left)
                        : (right instanceof String
                        ?   BinaryType.compare((byte[])left, (byte[])this.decodeString((String)right))
                        :   BinaryType.compare((byte[])left, (byte[])right)))));

        } catch (Throwable ex) {
            // Any failure is rethrown as a wrapped DataSourceException, including a
            // ClassCastException from an operand that is neither segment, string nor byte array.
            throw DataSourceException.wrap(ex, "compare", this);
        }
    }
    
    /**
     * A string that Platform cannot parse as base64 becomes a conversion error that names the
     * value and this type.
     */
    public Object decodeString(String value) throws DataSourceException {
        try {
            return Platform.parseBase64String(value);
        } catch (Exception ex) {
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, this.getName(), ex);
        }
    }
    
    public String encodeString(Object value) throws DataSourceException {
        try {
            return Platform.toBase64String((byte[])value);
        } catch (Exception ex) {
            throw DataSourceException.wrap(ex, "encodeString", this);
        }
    }
    
    /**
     * The segment's raw bytes are returned as the decoded value, matching the byte arrays that
     * encodeString expects.
     */
    public final Object decodeDataSegment(DataSegment data) throws DataSourceException {
        return data.getBytes();
    }
    
    public final DataComparator getComparator(DataAttribute meta) { return this; }
}
