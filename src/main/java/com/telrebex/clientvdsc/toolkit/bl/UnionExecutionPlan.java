/*
 * Combines several execution plans whose object metadata must equal the first plan's.
 * createVirtualCursor hands this plan to a VirtualUnionCursor.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.clientvdsc.core.bl.VirtualUnionCursor;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * ExecutionPlan which is the Union of many other ExecutionPlans' DataRows.
 * 
 */
public class UnionExecutionPlan extends ExecutionPlan {
    private ExecutionPlan[] m_eps;

    public UnionExecutionPlan(ExecutionPlan[] eps) throws DataSourceException {

	// Metadata comes from element 0, so an empty array fails here before any check. The loop then
	// compares each later plan with equals.
	setObjectMetaData(eps[0].getObjectMetaData());
	for (int i = 1, p = eps.length; i < p; i++) {
	    if (!getObjectMetaData().equals(eps[i].getObjectMetaData())) {
		throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_UNION, "Invalid ObjectMetaData");
	    }
	}
	// The caller's array is kept as given.
	m_eps = eps;
    }

    public int getExecutionPlanCount() {
	return m_eps.length;
    }

    public ExecutionPlan getExecutionPlan(int index) {
	return m_eps[index];
    }

    @Override
    public VirtualCursor createVirtualCursor(DataSource source) throws DataSourceException {
	return new VirtualUnionCursor(source, this);
    }
}
