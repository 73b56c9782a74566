/*
 * Describes a join of several sorted plans. Its metadata is one unnamed virtual object holding
 * every attribute of each sub-plan, and VirtualJoinCursor receives the plan itself so it can read
 * the sub-plans back by index.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.clientvdsc.core.bl.VirtualJoinCursor;
import com.telrebex.clientvdsc.core.bl.VirtualObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class JoinExecutionPlan extends ExecutionPlan
{
	private SortedExecutionPlan[] m_eps;
	public JoinExecutionPlan(DataSource dataSource, SortedExecutionPlan[] eps) throws DataSourceException
	{
		VirtualObjectMetaData vomd = new VirtualObjectMetaData(null, dataSource);
		for (SortedExecutionPlan ep : eps)
		{
			DataObjectMetaData omd = ep.getObjectMetaData();
			int n = omd.getAttributeCount();
			for (int i = 0; i < n; i++)
				vomd.add(null, omd.getAttribute(i));
		}
		// Sorting runs once, after the attributes of every sub-plan have been added.
		vomd.sort();
		setObjectMetaData(vomd);
		// The array is stored as given, so the indexes match the caller's order.
		m_eps = eps;
	}
	public int getExecutionPlanCount()
	{
		return m_eps.length;
	}
	public SortedExecutionPlan getExecutionPlan(int index)
	{
		return m_eps[index];
	}
	public VirtualCursor createVirtualCursor(DataSource dataSource) throws DataSourceException
	{
		return new VirtualJoinCursor(dataSource, this);
	}
}
