/*
 * Read side of the datum codecs, giving a typed value at an offset; each Datum.compare calls one
 * getter on two readers with the same offset, and dates use getLongDatum.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface DatumReader {

    public boolean getBooleanDatum(int offset) throws DataSourceException;
    public double getDoubleDatum(int offset) throws DataSourceException;
    public float getFloatDatum(int offset) throws DataSourceException;
    public int getIntegerDatum(int offset) throws DataSourceException;
    public long getLongDatum(int offset) throws DataSourceException;

}
