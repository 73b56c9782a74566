/*
 * Write side of the datum codecs, storing a typed value at an offset; the overload is chosen by
 * the primitive type that Datum.encode passes, and dates use the long overload.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public interface DatumWriter {

    public void setDatum(int offset, boolean value) throws DataSourceException;
    public void setDatum(int offset, double value) throws DataSourceException;
    public void setDatum(int offset, float value) throws DataSourceException;
    public void setDatum(int offset, int value) throws DataSourceException;
    public void setDatum(int offset, long value) throws DataSourceException;

}
