/*
 * Wraps a base execution plan with optional constraints and an optional sort order, and reuses the
 * base plan's metadata. Each public constructor chains to the private one, which sets the metadata
 * and base before the constraints or order are stored. Fields that a constructor does not take
 * stay null. createVirtualCursor builds a VirtualViewCursor over this plan and gives it the sort
 * order, even when that order is null.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.clientvdsc.core.bl.VirtualViewCursor;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * SortedExecutionPlan applying constraints and a sort order to another ExecutionPlan.
 * 
 */
public class ViewExecutionPlan extends SortedExecutionPlan {
    private ExecutionPlan m_ep;

    private DataConstraint[] m_constraints;

    private DataSortOrder m_order;

    /**
     * Private, so every plan gets its base and metadata through one of the public constructors.
     */
    private ViewExecutionPlan(ExecutionPlan ep) {
	setObjectMetaData(ep.getObjectMetaData());
	m_ep = ep;
    }

    public ViewExecutionPlan(ExecutionPlan ep, DataConstraint[] constraints, DataSortOrder order) throws DataSourceException {
	this(ep);
	m_constraints = constraints;
	m_order = order;
    }

    public ViewExecutionPlan(ExecutionPlan ep, DataConstraint[] constraints) throws DataSourceException {
	this(ep);
	m_constraints = constraints;
    }

    public ViewExecutionPlan(ExecutionPlan ep, DataSortOrder order) throws DataSourceException {
	this(ep);
	m_order = order;
    }

    public ExecutionPlan getExecutionPlan() {
	return m_ep;
    }

    public DataConstraint[] getConstraints() {
	return m_constraints;
    }

    @Override
    public DataSortOrder getSortOrder() {
	return m_order;
    }

    @Override
    public VirtualCursor createVirtualCursor(DataSource source) throws DataSourceException {
	VirtualViewCursor cursor = new VirtualViewCursor(source, this);
	// The order is passed after construction, so subclasses that override this method do not get
	// it.
	cursor.setSortedBy(m_order);
	return cursor;
    }
}
