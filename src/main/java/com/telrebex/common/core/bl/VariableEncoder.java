package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.CheckException;
import com.telrebex.common.toolkit.bl.StringTools;

/**
 * A class for getting the encoded sizes 
 * of various types in a variable-length encoding.
 */
public final class VariableEncoder {

    /**
     * Static helpers only; not to be instantiated.
     */
    private VariableEncoder() {
    }

    //////////////////////////////////////////////////////////////////////
    // Constants
    //

    public static final int ENCODED_BYTE_SIZE    = 1;
    /**
     * Each MAX_ size is what getEncodedSizeLong returns for the largest unsigned value of the
     * type, or for a negative long.
     */
    public static final int ENCODED_BOOLEAN_SIZE = 1;
    public static final int MAX_ENCODED_SHORT_SIZE = 3;
    public static final int MAX_ENCODED_INT_SIZE = 5;
    public static final int MAX_ENCODED_LONG_SIZE = 9;

    // Defines the number of leading bits in the first byte that define 
    // the size of the number that is encoded in the bytes that follow.
    public static final int[] LEADER_BYTE = new int[] { 0b00000000,
                                                        0b10000000,
                                                        0b11000000,
                                                        0b11100000,
                                                        0b11110000,
                                                        0b11111000,
                                                        0b11111100,
                                                        0b11111110,
                                                        0b11111111};
    /**
     * MASKS[n] is the largest value that fits in n+1 bytes, e.g. 127 in 1 byte and 16383 in 2
     * bytes. The last entry equals Long.MAX_VALUE.
     */
    private static final long[] MASKS =
            new long[] { 0b01111111,
                         0b00111111_11111111,
                         0b00011111_11111111_11111111,
                         0b00001111_11111111_11111111_11111111,
                         0b00000111_11111111_11111111_11111111_11111111L,
                         0b00000011_11111111_11111111_11111111_11111111_11111111L,
                         0b00000001_11111111_11111111_11111111_11111111_11111111_11111111L,
                         0b00000000_11111111_11111111_11111111_11111111_11111111_11111111_11111111L,
                         0b01111111_11111111_11111111_11111111_11111111_11111111_11111111_11111111L,
    };


    /**
     * Length written for a null array or string. Lengths are shifted by one so that null becomes
     * 0.
     */
    static final int NULL_SIZE = -1;
    public static final int OPTIMAL_MIN_LENGTH = NULL_SIZE;


    //////////////////////////////////////////////////////////////////////
    // Encoded Sizes
    //

    /**
     * Returns the encoded size of the specified byte array.
     *
     * @param   bytes   the byte array
     * @return  the encoded size of the specified byte array.
     */
    public static int getEncodedSizeByteArray(byte[] bytes) {
        // The length prefix is followed by the raw bytes; null costs only the prefix.
        return bytes == null ? getEncodedSizeLength(NULL_SIZE)
                             : getEncodedSizeLength(bytes.length) + bytes.length;
    }


    /**
     * Returns the encoded size of the specified short.
     * 
     * @param fixedInt if set to <code>true</code> the length of the short should be fixed to 2.
     * @param s the short for which the size should be returned
     * @return  the encoded size of the specified short.
     */
    public static int getEncodedSizeShort(boolean fixedInt, short s) {
        // The short is widened as unsigned, so negative values cost the maximum, e.g. -1 becomes
        // 65535 and needs 3 bytes.
        return fixedInt ? 2 : getEncodedSizeLong(0xFFFFL & s);
    }

    /**
     * Returns the encoded size of the specified int.
     *
     * @param   i   the int
     * @return  the encoded size of the specified int.
     */
    public static int getEncodedSizeInt(int i) {
        // Unsigned widening: -1 becomes 0xFFFFFFFF, which needs 5 bytes, MAX_ENCODED_INT_SIZE.
        return getEncodedSizeLong(0xFFFFFFFFL & i);
    }


    /**
     * Returns the encoded size of the specified long.
     *
     * @param   i   the long
     * @return  the encoded size of the specified long.
     */
    public static int getEncodedSizeLong(long i) {
        // Any negative long costs the full 9 bytes, MAX_ENCODED_LONG_SIZE.
        if (i < 0) {
            // Negative numbers need one byte 
            // more than the underlying system space.
            return MASKS.length;
        }
        int size = 0;
        // Finds the smallest size that fits, e.g. 128 exceeds MASKS[0] and fits MASKS[1], giving 2
        // bytes.
        for ( ; size < MASKS.length; ++size) {
            if (i <= MASKS[size]) break;
        }
        // Unreachable for non-negative input, because the last mask is Long.MAX_VALUE.
        if (size == MASKS.length) throw new CheckException("Sanity failed");// should never happen
        return ++size;
    }


    /**
     * Returns the encoded size of the specified string.
     *
     * @param   s   the string
     * @return  the encoded size of the specified string.
     */
    public static int getEncodedSizeString(String s) {
        // The prefix holds the char count, but the payload is sized as UTF-8 bytes, so the two can
        // differ for non-ASCII text.
        return s == null ? getEncodedSizeLength(NULL_SIZE) // null
                         : getEncodedSizeLength(s.length()) + StringTools.getEncodeUTF8StringLength(s);
    }


    private static int getEncodedSizeLength(int i) {
        // Shifts by one so null (-1) encodes as 0. Both null and length 0 cost 1 byte, while
        // length 127 becomes 128 and costs 2.
        return getEncodedSizeInt(i - NULL_SIZE);
    }

}
