/*
 * Base for named data objects that belong to one VSSC request. Each object reaches its VSSC, the
 * VSSC metadata and the data source through that request. Any of these lookups can throw
 * DataSourceException while the project is not opened. The no-constraint getRowSet overloads
 * forward to the two-argument getRowSet that subclasses supply.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.clientvdsc.application.datasource.DataSourceObject;
import com.telrebex.clientvdsc.toolkit.bl.vssc.ClientVSSC;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vssc.VSSCMetaData;

public abstract class VSSCDataObject extends DataSourceObject {
    private VSSCRequest m_vssc;

    protected VSSCDataObject(VSSCRequest vssc, String name) {
        super(name);
        m_vssc = vssc;
    }
    
    public final VSSCRequest getRequest() {
        return m_vssc;
    }
    
    protected final ClientVSSC getVSSC() throws DataSourceException {
        return m_vssc.getVSSC();
    }
    
    protected final VSSCMetaData getMetaData() throws DataSourceException {
        return getVSSC().getMetaData();
    }

    public final DataSource getDataSource() throws DataSourceException {
        return getVSSC();
    }

    public final DataRowSet getRowSet() throws DataSourceException {
        // The cast on the second null picks the overload that takes a DataSortOrder, so the call
        // is not ambiguous.
        return getRowSet(null, (DataSortOrder)null);
    }

    public final DataRowSet getRowSet(DataSortOrder sortOrder) throws DataSourceException {
        return getRowSet(null, sortOrder);
    }
}
