/*
 * Adds a count attribute name to a view plan and builds a VirtualUniqueCursor instead of a view
 * cursor. Because of that, the parent's setSortedBy call is not made here.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.clientvdsc.core.bl.VirtualUniqueCursor;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * SortedExecutionPlan which has unique records only.
 * 
 */
public class UniqueExecutionPlan extends ViewExecutionPlan {
    private String m_countAttributeName;

    public UniqueExecutionPlan(ExecutionPlan ep, String countAttributeName, DataConstraint[] constraints, DataSortOrder order) throws DataSourceException {
	super(ep, constraints, order);
	// Stored as given and may be null.
	m_countAttributeName = countAttributeName;
    }

    public String getCountAttributeName() {
	return m_countAttributeName;
    }

    @Override
    public VirtualCursor createVirtualCursor(DataSource source) throws DataSourceException {
	return new VirtualUniqueCursor(source, this);
    }
}
