/*
 * Fixed-width boolean field codec that takes one unit of width, stores a null value as false, and
 * orders false before true when two readers are compared at the same offset.
 */
package com.telrebex.common.core.bl.vdsc.datums;

import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class BooleanDatum extends Datum {

    BooleanDatum() {
    }

    public final int getDatumLength() {
        return 1;
    }

    public final void encode(DatumWriter datumWriter, Object object, int offset) throws DataSourceException {
        datumWriter.setDatum(offset, object == null ? false : ((IBoolean)object).booleanValue());
    }

    public final int compare(DatumReader reader1, DatumReader reader2, int offset) throws DataSourceException {
        boolean x = reader1.getBooleanDatum(offset);
        boolean y = reader2.getBooleanDatum(offset);
        // For example, reader1 holding false and reader2 holding true gives -1, and true against
        // false gives 1.
        return x == y ? 0 : x ? 1 : -1;
    }

}
