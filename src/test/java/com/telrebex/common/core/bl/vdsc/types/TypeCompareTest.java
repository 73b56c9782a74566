/*
 * Checks that the comparers of IntegerType, LongType and DateType, and the Datum INTEGER and LONG
 * comparers, order a maximum value above a negative one, and that FloatType's string encoding
 * gives back the exact float. The Datum comparers read their values through a DatumReader built by
 * datum.
 */
package com.telrebex.common.core.bl.vdsc.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.core.bl.vdsc.datums.DatumReader;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.platform.Platform;

public class TypeCompareTest
{
    /**
     * Builds a reader that answers every numeric getter with the same value and ignores the
     * offset, so compare(..., 0) sees only that number.
     */
    private static DatumReader datum(final long value)
    {
        return new DatumReader()
        {
            public boolean getBooleanDatum(int offset) { return false; }
            public double getDoubleDatum(int offset) { return value; }
            public float getFloatDatum(int offset) { return value; }
            // The cast narrows: datum(Long.MAX_VALUE) would read here as -1, so the LONG check
            // passes only if the value is read through the long getter.
            public int getIntegerDatum(int offset) { return (int) value; }
            public long getLongDatum(int offset) { return value; }
        };
    }

    /** The MAX_VALUE that ends an open range sorts above a negative value, in every form. */
    @Test
    public void maxValueSortsAboveNegativeValue() throws Exception
    {
        assertTrue(IntegerType.getInstance().compare(IntegerType.MAX_VALUE, Platform.createInteger(-2)) > 0);
        assertTrue(LongType.getInstance().compare(LongType.MAX_VALUE, Platform.createLong(-2)) > 0);
        assertTrue(DateType.getInstance().compare(DateFormatType.MAX_VALUE, Platform.createDate(-86400000L)) > 0);
        assertTrue(Datum.INTEGER.compare(datum(Integer.MAX_VALUE), datum(-2), 0) > 0);
        assertTrue(Datum.LONG.compare(datum(Long.MAX_VALUE), datum(-2), 0) > 0);
    }

    /** A float keeps all its decimals through encoding and decoding, as a double does. */
    @Test
    public void floatEncodingKeepsItsDecimals() throws Exception
    {
        IFloat value = Platform.createFloat(3.1415927f);
        // The value is encoded to a string and that string is decoded again; a delta of 0f below
        // demands a bit-exact match.
        IFloat decoded = (IFloat) FloatType.getInstance().decodeString(FloatType.getInstance().encodeString(value));
        assertEquals(value.floatValue(), decoded.floatValue(), 0f);
    }
}
