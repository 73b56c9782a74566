/*
 * Base for the VDSC value types, which convert values to and from strings and data segments and
 * order them. Its record-level compare sends work either to the type's own value comparison or to
 * the type's datum. It also makes every type print as its name.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;

public abstract class AbstractVDSCType implements VDSCType {
    public Datum getDatum() {
        return null;
    }

    /**
     * When no field is given (a negative index) or either record is missing, the raw values are
     * compared. Otherwise the type's getDatum must return a datum that compares the two records'
     * field.
     */
    public final int compare(ObjectRecordReference l, ObjectRecordReference r, int field, Object left, Object right)
    throws DataSourceException {
        
        return field < 0 || l == null || r == null
            ?  this.compare(left, right)
            : this.getDatum().compare(l, r, field);
    }
    
    @Override
    public abstract int compare(Object left, Object right) throws DataSourceException;

    public abstract DataComparator getComparator(DataAttribute meta);
    
    public abstract Object decodeDataSegment(DataSegment data)  throws DataSourceException;
    
    @Override
    public final String toString() {
        return this.getName();
    }
}
