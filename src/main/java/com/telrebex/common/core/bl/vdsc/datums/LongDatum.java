package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class LongDatum extends Datum {

    LongDatum() {
    }

    public final int getDatumLength() {
        return 8;
    }

    public final void encode(DatumWriter datumWriter, Object object, int offset) throws DataSourceException {
        // A null value is stored as zero.
        datumWriter.setDatum(offset, object == null ? 0 : ((ILong)object).longValue());
    }

    public final int compare(DatumReader reader1, DatumReader reader2, int offset) throws DataSourceException {
        long x = reader1.getLongDatum(offset);
        long y = reader2.getLongDatum(offset);
        // The longs are compared, not subtracted, since a difference can overflow and compare must
        // return an int.
        return Long.compare(x, y);
    }

}
