/*
 * Double field codec that takes eight units of width, stores null as zero and orders values by the
 * sign of their difference.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class DoubleDatum extends Datum {

    DoubleDatum() {
    }

    public final int getDatumLength() {
        return 8;
    }

    public final void encode(DatumWriter datumWriter, Object object, int offset) throws DataSourceException {
        // The ternary widens 0.0F to double, so a null is stored as 0.0.
        datumWriter.setDatum(offset, object == null ? 0.0F : ((IDouble)object).doubleValue());
    }

    public final int compare(DatumReader reader1, DatumReader reader2, int offset) throws DataSourceException {
        double x = reader1.getDoubleDatum(offset);
        double y = reader2.getDoubleDatum(offset);
        double diff = x - y;
        // If either value is NaN the difference is NaN, which is neither below nor above 0.0, so
        // the result is 0.
        return diff < 0.0 ? -1 : (diff > 0.0 ? 1 : 0);
    }

}
