/*
 * Base of the fixed-width field codecs: each subclass reports its width, writes one value through
 * a DatumWriter at an offset, and compares the values that two DatumReaders hold at the same
 * offset. The constructors are package-private, so outside code uses the shared instances below.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract class Datum {

    public static final BooleanDatum BOOLEAN = new BooleanDatum();
    public static final DateDatum DATE = new DateDatum();
    public static final DoubleDatum DOUBLE = new DoubleDatum();
    public static final FloatDatum FLOAT = new FloatDatum();
    public static final IntegerDatum INTEGER = new IntegerDatum();
    public static final LongDatum LONG = new LongDatum();

    Datum() {
    }

    public abstract int getDatumLength();
    public abstract void encode(DatumWriter datumWriter, Object object, int offset) throws DataSourceException;
    /**
     * The result is negative, zero or positive as reader1's value is below, equal to or above
     * reader2's.
     */
    public abstract int compare(DatumReader reader1, DatumReader reader2, int offset) throws DataSourceException;

}
