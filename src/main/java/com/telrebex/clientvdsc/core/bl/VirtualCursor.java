/*
 * Abstract base for cursors that walk rows of a DataSource and build ValueDataRow results. It
 * holds the source and metadata, offers two ways to build a VirtualRow, and provides a multi-key
 * row comparison driven by a DataSortOrder. Subclasses supply navigation, sort negotiation and row
 * creation.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public abstract class VirtualCursor {

    private DataSource m_source;
    private DataObjectMetaData m_objectMetaData;

    VirtualCursor(DataSource source, DataObjectMetaData objmd) {
	m_source = source;
	m_objectMetaData = objmd;
    }

    abstract boolean first() throws DataSourceException;

    abstract boolean next() throws DataSourceException;

    abstract boolean previous() throws DataSourceException;

    public abstract boolean setSortedBy(DataSortOrder order) throws DataSourceException;

    abstract ValueDataRow createRow() throws DataSourceException;

    /**
     * Always throws, so callers can use it to abort on an invalid cursor state.
     */
    void error() throws DataSourceException {
	throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_CURSOR_STATE);
    }

    final DataSource getSource() {
	return m_source;
    }

    final DataObjectMetaData getObjectMetaData() {
	return m_objectMetaData;
    }

    VirtualRow createVirtualRow(DataRow[] rows)
	    throws DataSourceException {
	return new VirtualRow(m_source, m_objectMetaData, rows);
    }

    VirtualRow createVirtualRow(int rowNum) throws DataSourceException {
	return new VirtualRow(m_objectMetaData, rowNum);
    }

    /**
     * Both objects must be ValueDataRow. Sort keys are tried in order until one differs; a null
     * value sorts low, and a key marked descending flips the sign. A null ascending flag counts as
     * ascending. Example: with keys (a ascending, b descending), equal a and b values 3 vs 5 give
     * -1, which becomes 1.
     */
    int compare(
	    DataSortOrder order,
	    Object obj1,
	    Object obj2) {
	int result = 0;
	if (order != null) {
	    for (int i = 0, n = order.getSortAttributeCount(); i < n && result == 0; i++) {
		try {
		    IndexedDataAttribute attr = (IndexedDataAttribute) getObjectMetaData()
			    .getAttribute(order.getSortAttribute(i));
		    Object v1 = ((ValueDataRow) obj1).getAttributeValue(attr);
		    Object v2 = ((ValueDataRow) obj2).getAttributeValue(attr);
		    if (v1 == null) {
			if (v2 != null) {
			    result = -1;
			}
		    } else if (v2 != null) {
			result = attr.getComparator().compare(v1, v2);
		    } else {
			result = 1;
		    }
		    if (!(order.isSortAscending(i) == null || order.isSortAscending(i).booleanValue())) {
			result = -result;
		    }
		} catch (DataSourceException ex) {
		    DataSourceException.println(getSource().getWrapperLog(),
			    "compare", this, ex);
		}
	    }
	}
	return result;
    }

}
