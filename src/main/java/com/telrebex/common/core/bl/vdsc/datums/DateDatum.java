/*
 * Date field codec that stores a date as its long time value in eight units of width and orders
 * dates by that value.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class DateDatum extends Datum {

    DateDatum() {
    }

    public final int getDatumLength() {
        return 8;
    }

    public final void encode(DatumWriter datumWriter, Object object, int offset) throws DataSourceException {
        // A null date is stored as 0, so it compares equal to a date whose getTime() is 0.
        datumWriter.setDatum(offset, object == null ? 0 : ((IDate)object).getTime());
    }

    public final int compare(DatumReader reader1, DatumReader reader2, int offset) throws DataSourceException {
        long x = reader1.getLongDatum(offset);
        long y = reader2.getLongDatum(offset);
        long diff = x - y;
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }

}
