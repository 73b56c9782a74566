/*
 * Int field codec that takes four units of width, stores null as 0 and orders values by
 * Integer.compare.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class IntegerDatum extends Datum {

    IntegerDatum() {
    }

    public final int getDatumLength() {
        return 4;
    }

    public final void encode(DatumWriter datumWriter, Object object, int offset) throws DataSourceException {
        // A null is stored as 0, so it cannot be told apart from a real zero when read back or
        // compared.
        datumWriter.setDatum(offset, object == null ? 0 : ((IInteger)object).intValue());
    }

    public final int compare(DatumReader reader1, DatumReader reader2, int offset) throws DataSourceException {
        // Returns a negative, zero or positive value; callers should test only its sign.
        return Integer.compare(reader1.getIntegerDatum(offset), reader2.getIntegerDatum(offset));
    }

}
