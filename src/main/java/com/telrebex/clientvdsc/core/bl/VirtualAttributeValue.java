/*
 * Reads one attribute's value from a row and keeps it together with that attribute's comparator,
 * so later comparisons need not touch the row again. compare orders null values before all
 * non-null ones.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

public class VirtualAttributeValue {

    Object m_value;
    DataComparator m_comparator;
    private IndexedDataAttribute m_attr;

    VirtualAttributeValue(
	    ValueDataRow row,
	    IndexedDataAttribute attr)
	    throws DataSourceException {
	m_attr = attr;
	m_comparator = m_attr.getComparator();
	m_value = row.getAttributeValue(attr);
    }

    int compare(VirtualAttributeValue other) throws DataSourceException {
	// The comparators must be the same instance, not merely equal; otherwise a DataSourceException
	// is thrown.
	if (m_comparator != other.m_attr.getComparator()) {
	    throw new DataSourceException(
		    ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS,
		    "VirtualAttributeValue: compare: comparators of attributes "
			    + m_attr.getName() + " and " + other.m_attr.getName()
			    + " do not match!");
	}
	int result;
	// Example: null against 5 gives -1, 5 against null gives 1, and null against null gives 0.
	if (m_value != null) {
	    if (other.m_value != null) {
		result = m_comparator.compare(m_value, other.m_value);
	    } else {
		result = 1;
	    }
	} else {
	    if (other.m_value != null) {
		result = -1;
	    } else {
		result = 0;
	    }
	}
	return result;
    }
}
