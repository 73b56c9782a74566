/*
 * Exposes one named output object of a VSSC request as a data source object; its rows live in the
 * request's output. The constructor registers the object with the request so that each output the
 * request builds or receives is bound to it by name. Every accessor fetches the row set from the
 * request again on each call, because a reply can replace the whole output. The cursor, row set
 * and query views return null when no row set exists for the name.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.clientvdsc.toolkit.bl.ArrayRowSet;
import com.telrebex.clientvdsc.toolkit.bl.ConstrainedArrayRowSet2DataQuery;
import com.telrebex.clientvdsc.toolkit.bl.DataRowSet2DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataCursor;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSCMetaData;

public class VSSCOutputDataObject extends VSSCDataObject {
    /**
     * Output metadata for this object's name, loaded lazily from the VSSC metadata and reused
     * afterwards.
     */
    private DataObjectMetaData m_meta;

    public VSSCOutputDataObject(VSSCRequest request, String vscriptObjectName) {
        super(request, vscriptObjectName);
        // Registration lets the request bind this object to an output it creates and to any reply
        // output that replaces it.
        request.addOutputObject(this);
    }
    
    private DataObjectMetaData getOutputMetaData() throws DataSourceException {
        if(m_meta == null) {
            VSSCMetaData meta = getMetaData();
            m_meta = meta.getOutputObjectMetaData(getName());
        }
        return m_meta;
    }

    public final DataRow getNewRow() throws DataSourceException {
        return getRequest().getNewRow(this);
    }

    public final DataObjectMetaData getObjectMetaData() throws DataSourceException {
        return getOutputMetaData();
    }
    
    public final DataCursor createCursor(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException {
        // When the request has no output yet, this builds an empty one, so the wrapped view may
        // hold no rows until a reply arrives.
        ArrayRowSet rowSet = getRequest().getRowSet(this);
        return rowSet == null ? null : new DataRowSet2DataCursor(createConstrainedRowSet(rowSet, constraints, sortOrder));
    }

    public final DataRowSet getRowSet(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException {
        ArrayRowSet rowSet = getRequest().getRowSet(this);
        return rowSet == null ? null : createConstrainedRowSet(rowSet, constraints, sortOrder);
    }

    public final DataQuery createQuery(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException {
        ArrayRowSet rowSet = getRequest().getRowSet(this);
        return 
            rowSet == null ? 
                null : 
                new ConstrainedArrayRowSet2DataQuery(createConstrainedRowSet(rowSet, constraints, sortOrder));
    }

    public final void clear() throws DataSourceException {
        ArrayRowSet rowSet = getRequest().getRowSet(this);
        if(rowSet != null) rowSet.clear();
    }

    public final boolean remove(DataRow row) throws DataSourceException {
        ArrayRowSet rowSet = getRequest().getRowSet(this);
        // Returns false when no row set exists for this name, rather than throwing.
        return rowSet != null ? rowSet.remove(row) : false;
    }
}
