/*
 * Float field codec that takes four units of width, stores null as zero and orders values by the
 * sign of their difference.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class FloatDatum extends Datum {

    FloatDatum() {
    }

    public final int getDatumLength() {
        return 4;
    }

    public final void encode(DatumWriter datumWriter, Object object, int offset) throws DataSourceException {
        // A null is stored as 0.0F, so it compares equal to a real zero.
        datumWriter.setDatum(offset, object == null ? 0.0F : ((IFloat)object).floatValue());
    }

    public final int compare(DatumReader reader1, DatumReader reader2, int offset) throws DataSourceException {
        float x = reader1.getFloatDatum(offset);
        float y = reader2.getFloatDatum(offset);
        float diff = x - y;
        // If either value is NaN the difference is NaN, which fails both tests, so the result is
        // 0.
        return diff < 0.0F ? -1 : (diff > 0.0F ? 1 : 0);
    }

}
