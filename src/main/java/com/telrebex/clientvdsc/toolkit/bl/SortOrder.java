/*
 * Holds a list of sort attributes, each with a direction that may be null when unspecified. Static
 * factories build single entries, merge several orders into one without duplicate attributes, and
 * put given attributes before or after an order. startsWith compares prefixes to tell whether this
 * order, or its reverse, already covers another.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.Arrays;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.platform.Platform;

public final class SortOrder implements DataSortOrder
{
	/**
	 * Can be smaller than the array lengths, because merging drops duplicate attributes.
	 */
	private int m_count;
	private String[] m_attribute;
	private IBoolean[] m_isAscending;
	
	private SortOrder(int count, String[] attribute, IBoolean[] isAscending)
	{
		m_count = count;
		m_attribute = attribute;
		m_isAscending = isAscending;
	}
	public static DataSortOrder getInstance(String attribute, boolean isAscending)
	{
		return getInstance(attribute, isAscending ? Platform.TRUE : Platform.FALSE);
	}
	public static DataSortOrder getInstance(String attribute, IBoolean isAscending)
	{
		// A null attribute yields null, which the merging factory skips.
		return (attribute == null) ? null : new SortOrder(1, new String[] { attribute }, new IBoolean[] { isAscending });
	}
	public static DataSortOrder getInstance(DataSortOrder[] sortOrders)
	{
		if (sortOrders == null)
			return null;
		int n = sortOrders.length;
		int count = 0;
		for (int i = 0; i < n; i++)
		{
			DataSortOrder sortOrder = sortOrders[i];
			if (sortOrder != null)
				count += sortOrder.getSortAttributeCount();
		}
		// If there are no attributes at all, the result is null rather than an empty order.
		if (count == 0)
			return null;
		String[] sortAttribute = new String[count];
		IBoolean[] isAscending = new IBoolean[count];
		count = 0;
		for (int i = 0; i < n; i++)
		{
			DataSortOrder sortOrder = sortOrders[i];
			if (sortOrder != null)
			{
				int m = sortOrder.getSortAttributeCount();
				for (int j = 0; j < m; j++)
				{
					sortAttribute[count] = sortOrder.getSortAttribute(j);
					// Searches only the entries already kept. When a match is found, the first
					// position wins and a later direction only fills a null one. Merging (a:null,
					// b:asc) with (a:desc, c) gives a:desc, b:asc, c, with count 3 in arrays of
					// length 4.
					int index = Arrays.indexOf(sortAttribute, sortAttribute[count], null, 0, count);
					if (index == -1)
					{
						isAscending[count] = sortOrder.isSortAscending(j);
						count++;
					}
					else if (isAscending[index] == null)
						isAscending[index] = sortOrder.isSortAscending(j);
				}
			}
		}
		return new SortOrder(count, sortAttribute, isAscending);
	}
	public int getSortAttributeCount()
	{
		return m_count;
	}
	public String getSortAttribute(int index)
	{
		return m_attribute[index];
	}
	public IBoolean isSortAscending(int index)
	{
		return m_isAscending[index];
	}
	public final String toString()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < m_count; i++)
		{
			if (i > 0)
				sb.append(',');
			sb.append(m_attribute[i]);
			IBoolean ascending = m_isAscending[i];
			if (ascending != null)
				sb.append(ascending.booleanValue() ? ":ascending" : ":descending");
		}
		return sb.toString();
	}
	/**
	 * Returns 1 when order is a prefix of this one with agreeing directions, -1 when it is a
	 * prefix with every direction opposite, and 0 otherwise; a null direction matches either way.
	 * For a:asc,b:desc, the order a:desc gives -1.
	 */
	public int startsWith(DataSortOrder order)
	{
		int n = order.getSortAttributeCount();
		if (n > m_count)
			return 0;
		boolean b = true;
		for (int i = 0; b && i < n; i++)
			b = m_attribute[i].equals(order.getSortAttribute(i)) &&
					(order.isSortAscending(i) == null || m_isAscending[i] == null
					|| m_isAscending[i].booleanValue() == order.isSortAscending(i).booleanValue());
		if (b)
			return 1;
		b = true;
		for (int i = 0; b && i < n; i++)
			b = m_attribute[i].equals(order.getSortAttribute(i)) &&
					(order.isSortAscending(i) == null || m_isAscending[i] == null
					|| m_isAscending[i].booleanValue() != order.isSortAscending(i).booleanValue());
		if (b)
			return -1;
		return 0;
	}
	public static DataSortOrder getInstance(String[] sortAttributes, DataSortOrder defaultSortOrder)
	{
		if (sortAttributes == null)
			return defaultSortOrder;
		int n = sortAttributes.length;
		if (n == 0)
			return defaultSortOrder;
		// The given attributes come first with no direction, so a repeat in the default supplies
		// its direction: [x] with default x:desc,y:asc gives x:desc,y:asc.
		return getInstance(new DataSortOrder[] { new SortOrder(n, sortAttributes, new IBoolean[n]), defaultSortOrder });
	}
	public static DataSortOrder getInstance(DataSortOrder sortOrder, String appendAttribute)
	{
		// An attribute already present is left unchanged by the merge.
		return (appendAttribute == null) ? sortOrder
				: getInstance(new DataSortOrder[] { sortOrder,
						getInstance(appendAttribute, (IBoolean)null) });
	}
}
