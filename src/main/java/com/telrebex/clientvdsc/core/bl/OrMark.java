/*
 * Saves and restores a full OrCursor position. It keeps one Mark per child plus copies of the
 * cursor's m_isValid, m_rows, m_values and m_index, because restoring the children alone would
 * leave the cursor's cached choice stale. m_attributes is not copied because the cursor fixes it
 * at construction.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

class OrMark implements Mark
{
	private OrCursor m_cursor;
	private Mark[] m_marks;
	private boolean[] m_isValid;
	private Row[] m_rows;
	private Object[] m_values;
	private int m_index = -1; // cursor nr of the current row

	OrMark(OrCursor cursor)
		throws DataSourceException
	{
		m_cursor = cursor;
		// create marks for each cursor
		int count = cursor.m_cursors.length;
		m_marks = new Mark[count];
		m_isValid = new boolean[count];
		m_rows = new Row[count];
		m_values = new Object[count];
		setMark();
	}

	public final void setMark()
		throws DataSourceException
	{
		int count = m_marks.length;
		// make a mark for each cursor
		for(int i = 0; i < count; i++)
		{
			// Child marks are created on the first call and reset in place afterwards.
			if (m_marks[i] == null)
			{
				m_marks[i] = m_cursor.m_cursors[i].createMark();
			}
			else
			{
				m_marks[i].setMark();
			}
		}
		// save auxiliary arrays
		Platform.arraycopy(m_cursor.m_isValid, 0, m_isValid, 0, count);
		Platform.arraycopy(m_cursor.m_rows, 0, m_rows, 0, count);
		Platform.arraycopy(m_cursor.m_values, 0, m_values, 0, count);
		m_index = m_cursor.m_index;
	}

	public void moveTo()
		throws DataSourceException
	{
		int count = m_marks.length;
		// move each cursor to the remembered row
		for(int i = 0; i < count; i++)
		{
			m_marks[i].moveTo();
		}
		// restore auxiliary arrays
		Platform.arraycopy(m_isValid, 0, m_cursor.m_isValid, 0, count);
		Platform.arraycopy(m_rows, 0, m_cursor.m_rows, 0, count);
		Platform.arraycopy(m_values, 0, m_cursor.m_values, 0, count);
		m_cursor.m_index = m_index;
	}

	public void close()
	{
		m_cursor = null;
		int count = m_marks.length;
		for(int i = 0; i < count; i++)
		{
			m_marks[i].close();
			m_marks[i] = null;
			m_rows[i] = null;
		}
		m_marks = null;
		m_isValid = null;
		m_rows = null;
		m_values = null;
	}
}
