/*
 * Merges several child RowSetCursors into one ordered stream. index() chooses the child whose
 * current row has the smallest value of its first sort attribute. next, previous and greater
 * advance every valid child whose cached row has the same hashCode as the chosen row, then choose
 * again. Per-child state lives in m_isValid, m_rows and m_values; a null m_rows entry means that
 * child's row must be fetched again. m_index is -1 when there is no current row. OrMark copies
 * this state to save and restore a position.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

final class OrCursor
	extends RowSetCursor
{
	private static final int DEBUG = Platform.getDebugLevel("VDSC");
	RowSetCursor[] m_cursors;
	boolean[] m_isValid;
	/**
	 * Test row of each child; set to null whenever that child moves, so index() refetches it.
	 */
	Row[] m_rows;
	/**
	 * Sort-attribute value read from the matching m_rows entry at fetch time.
	 */
	Object[] m_values;
	/**
	 * First sort attribute of each child's order, or null when the child has no sort order; not
	 * changed after construction.
	 */
	IndexedDataAttribute[] m_attributes;
	int m_index = -1; // cursor nr of the current row

	OrCursor(UserObject userObject, MainObject mainObject, RowSetCursor[] cursors)
		throws DataSourceException
	{
		super(userObject, mainObject);
		m_cursors = cursors;
		int count = cursors.length;
		if (DEBUG > 0)
		{
			for(int i = 0; i < count; i++)
			{
				debug("cursor." + i + "=" + Platform.toString(cursors[i]));
			}
		}
		m_isValid = new boolean[count];
		m_rows = new Row[count];
		m_values = new Object[count];
		m_attributes = new IndexedDataAttribute[count];
		for(int i = 0; i < count; i++)
		{
			// Only the first sort attribute of each child is used for merging.
			DataSortOrder order = cursors[i].getSortOrder();
			if (order != null)
			{
				m_attributes[i] = (IndexedDataAttribute)mainObject.m_objectInfo.
					getAttribute(order.getSortAttribute(0));
			}
		}
	}

	private void debug(String text)
	{
		Platform.println(hashCode() + ":" + text);
	}

	private void debug(String text, int index, String prefix)
	{
		Platform.println(hashCode() + ":" + text + "(" + index + "):" + prefix);
	}

	private void debug(String text, int index, String prefix, Object value)
		throws DataSourceException
	{
		Platform.println(hashCode() + ":" + text + "(" + index + "):" + prefix + ", value=" + Platform.toString(value)
			+ ", offset=" + m_cursors[index].getTestRow().hashCode()
			+ ", row=" + Platform.toString(m_cursors[index].getTestRow()));
	}

	Row createRow()
		throws DataSourceException
	{
		checkCursor();
		return m_cursors[m_index].createRow();
	}

	Row getTestRow()
		throws DataSourceException
	{
		checkCursor();
		return m_cursors[m_index].getTestRow();
	}

	Object record()
		throws DataSourceException
	{
		checkCursor();
		return m_cursors[m_index].record();
	}

	/**
	 * Returns the index of the valid child with the smallest cached value, or -1 when none is
	 * valid. The first valid child is the starting candidate. A later child replaces it only while
	 * the candidate's value is non-null, and only if the child's value is null or strictly
	 * smaller, so ties keep the earlier child. For example, values 5, 3, null choose 3 and then
	 * null.
	 */
	private int index()
		throws DataSourceException
	{
		int min = -1;
		Object min_value = null;
		int count = m_cursors.length;
		for(int i = 0; i < count; i++)
		{
			if (m_isValid[i])
			{
				if (m_rows[i] == null)
				{
					// The test row may be reused by the child, so its sort value is read and
					// cached immediately.
					m_rows[i] = m_cursors[i].getTestRow();
					// get the value of the sort attribute of the row
					m_values[i] = m_attributes[i] != null ?
						m_rows[i].getAttributeValue(m_attributes[i]) : null;
					if (DEBUG > 1)
					{
						debug("index", i, "A");
					}
				}
				Object o2 = m_values[i];
				if (min == -1)
				{
					min = i;
					min_value = o2;
					if (DEBUG > 1)
					{
						debug("index", i, "B", o2);
					}
					continue;
				}
				if (min_value != null)
				{
					if (o2 == null || m_attributes[i].getComparator().compare(min_value, o2) > 0)
					{
						min = i;
						min_value = o2;
						if (DEBUG > 1)
						{
							debug("index", i, "C", o2);
						}
					}
				}
			}
		}
		return min;
	}

	boolean first()
		throws DataSourceException
	{
		int count = m_cursors.length;
		for(int i = 0; i < count; i++)
		{
			m_isValid[i] = m_cursors[i].first();
			m_rows[i] = null;
		}
		if (DEBUG > 1)
		{
			debug("first", -1, null);
		}
		m_index = index();
		if (DEBUG > 1)
		{
			debug("first", m_index, null);
		}
		return m_index != -1;
	}

	boolean next()
		throws DataSourceException
	{
		checkCursor();
		if (DEBUG > 1)
		{
			debug("next", m_index, "A");
		}
		// Children whose cached row has this hashCode advance together; the other children keep
		// their position and cached values.
		int offset = m_rows[m_index].hashCode();
		if (DEBUG > 1)
		{
			debug("next", m_index, "<offset=" + offset + ">");
		}
		int count = m_cursors.length;
		for(int i = 0; i < count; i++)
		{
			if (m_isValid[i])
			{
				if (m_rows[i].hashCode() == offset)
				{
					m_isValid[i] = m_cursors[i].next();
					m_rows[i] = null;
				}
			}
		}
		m_index = index();
		if (DEBUG > 1)
		{
			debug("next", m_index, "B");
		}
		return m_index != -1;
	}

	boolean previous()
		throws DataSourceException
	{
		checkCursor();
		if (DEBUG > 1)
		{
			debug("previous", m_index, "A");
		}
		int offset = m_rows[m_index].hashCode();
		if (DEBUG > 1)
		{
			debug("previous", m_index, "<offset=" + offset + ">");
		}
		int count = m_cursors.length;
		for(int i = 0; i < count; i++)
		{
			if (m_isValid[i])
			{
				if (m_rows[i].hashCode() == offset)
				{
					m_isValid[i] = m_cursors[i].previous();
					m_rows[i] = null;
				}
			}
		}
		m_index = index();
		if (DEBUG > 1)
		{
			debug("previous", m_index, "B");
		}
		return m_index != -1;
	}

	boolean greater()
		throws DataSourceException
	{
		checkCursor();
		if (DEBUG > 1)
		{
			debug("greater", m_index, "A");
		}
		// Same scheme as next, but children matching the current row jump to a greater value
		// instead of the next entry.
		int offset = m_rows[m_index].hashCode();
		if (DEBUG > 1)
		{
			debug("greater", m_index, "<offset=" + offset + ">");
		}
		int count = m_cursors.length;
		for(int i = 0; i < count; i++)
		{
			if (m_isValid[i])
			{
				if (m_rows[i].hashCode() == offset)
				{
					m_isValid[i] = m_cursors[i].greater();
					m_rows[i] = null;
				}
			}
		}
		m_index = index();
		if (DEBUG > 1)
		{
			debug("greater", m_index, "B");
		}
		return m_index != -1;
	}

	/**
	 * Each child is repositioned independently with the same key before the merged choice is made.
	 */
	boolean moveTo(Object key)
		throws DataSourceException
	{
		int count = m_cursors.length;
		for(int i = 0; i < count; i++)
		{
			m_isValid[i] = m_cursors[i].moveTo(key);
			m_rows[i] = null;
		}
		if (DEBUG > 1)
		{
			debug("moveTo", -1, null);
		}
		m_index = index();
		if (DEBUG > 1)
		{
			debug("moveTo", m_index, null);
		}
		return m_index != -1;
	}

	boolean isValid()
		throws DataSourceException
	{
		return m_index != -1;
	}

	Mark createMark()
		throws DataSourceException
	{
		return new OrMark(this);
	}

	/**
	 * Delegates to the child that supplies the current row.
	 */
	int compare(Object o)
		throws DataSourceException
	{
		checkCursor();
		return m_cursors[m_index].compare(o);
	}

	void close()
		throws DataSourceException
	{
		int count = m_cursors.length;
		for(int i = 0; i < count; i++)
		{
			m_cursors[i].close();
			m_rows[i] = null;
		}
		m_cursors = null;
		m_isValid = null;
		m_rows = null;
		m_values = null;
		m_index = -1;
		super.close();
	}
}
