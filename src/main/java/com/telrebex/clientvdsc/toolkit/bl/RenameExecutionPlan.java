/*
 * Describes an object plan seen under a new object name. Attribute names that carry the old object
 * name as a prefix get the new name, and the sort order is rewritten to use the renamed
 * attributes. VirtualRenameCursor receives this plan and reaches the wrapped plan through
 * getObjectExecutionPlan.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualAttribute;
import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.clientvdsc.core.bl.VirtualObjectMetaData;
import com.telrebex.clientvdsc.core.bl.VirtualRenameCursor;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class RenameExecutionPlan extends SortedExecutionPlan
{
	private ObjectExecutionPlan m_ep;
	private DataSortOrder m_order;
	
	public RenameExecutionPlan(DataSource dataSource, ObjectExecutionPlan ep, String name) throws DataSourceException
	{
		m_ep = ep;
		DataSortOrder order = ep.getSortOrder();
		int nOrder = (order == null) ? 0 : order.getSortAttributeCount();
		DataSortOrder[] aOrder = (nOrder == 0) ? null : new DataSortOrder[nOrder];
		VirtualObjectMetaData vomd = new VirtualObjectMetaData(name, dataSource);
		DataObjectMetaData omd = ep.getObjectMetaData();
		String objectName = omd.getName();
		String prefix = objectName.concat(".");
		int length = objectName.length();
		int n = omd.getAttributeCount();
		for (int i = 0; i < n; i++)
		{
			DataAttribute attribute = omd.getAttribute(i);
			String attributeName = attribute.getName();
			// With object name emp and new name e, emp.salary starts with emp., substring(3)
			// leaves .salary, and the result is e.salary; names without the prefix are added with
			// null.
			VirtualAttribute vmda = vomd.add(attributeName.startsWith(prefix)
					? name.concat(attributeName.substring(length)) : null, attribute);
			for (int j = 0; j < nOrder; j++)
				if (aOrder[j] == null && order.getSortAttribute(j).equals(attributeName))
					aOrder[j] = SortOrder.getInstance(
							vmda.getName(), order.isSortAscending(j));
		}
		vomd.sort();
		setObjectMetaData(vomd);
		if (nOrder > 0)
			m_order = SortOrder.getInstance(aOrder);
	}
	public ObjectExecutionPlan getObjectExecutionPlan()
	{
		return m_ep;
	}
	public DataSortOrder getSortOrder()
	{
		return m_order;
	}
	public VirtualCursor createVirtualCursor(DataSource dataSource) throws DataSourceException
	{
		return new VirtualRenameCursor(dataSource, this);
	}
}
