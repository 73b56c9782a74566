/*
 * Exposes one named input object of a VSSC request as a data source object; its rows live in the
 * request's input, not here. The constructor registers the object with the request, which binds it
 * by name when the input is first built. The cursor, row set and query methods fetch the request's
 * row set for this name and wrap it with the given constraints and sort order. They return null
 * when the request holds no row set for the name, and clear and remove act on that same row set.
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

public class VSSCInputDataObject extends VSSCDataObject {
    /**
     * Input metadata for this object's name, fetched from the VSSC metadata on first use and kept
     * for later calls.
     */
    private DataObjectMetaData m_meta;

    public VSSCInputDataObject(VSSCRequest request, String vscriptObjectName) {
        super(request, vscriptObjectName);
        // Registration must happen here, because the request binds only the objects it already
        // holds when it first builds its input.
        request.addInputObject(this);
    }

    public final DataRow getNewRow() throws DataSourceException {
        // The request creates the row in its input under this object's name, which builds the
        // input on first use.
        return getRequest().getNewRow(this);
    }

    private DataObjectMetaData getInputMetaData() throws DataSourceException {
        if(m_meta == null) {
            VSSCMetaData meta = getMetaData();
            m_meta = meta.getInputObjectMetaData(getName());
        }
        return m_meta;
    }
    
    public final DataObjectMetaData getObjectMetaData() throws DataSourceException {
        return getInputMetaData();
    }

    public final DataCursor createCursor(DataConstraint[] constraints, DataSortOrder sortOrder) throws DataSourceException {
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
        // Returns false without error when the request holds no row set for this name.
        return rowSet != null ? rowSet.remove(row) : false;
    }
}
