/*
 * Adapts a RowSetCursor to VDSCRowSet. The first call to first() positions the cursor and marks
 * that position. Later calls restore the mark and return the same cached DataRow instead of
 * repositioning. next and previous return a fresh row from createRow, or null when the cursor
 * cannot move. close releases the mark before the cursor.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.VDSCRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

class RowSet
	implements VDSCRowSet
{
	private RowSetCursor m_cursor;
	private DataRow m_firstRow;
	private Mark m_firstRowMark;

	RowSet(RowSetCursor cursor)
	{
		m_cursor = cursor;
	}

	public DataSortOrder getSortOrder()
		throws DataSourceException
	{
		return m_cursor.getSortOrder();
	}

	public DataObjectMetaData getObjectMetaData()
	{
		return m_cursor.m_mainObject.m_objectInfo;
	}

	public DataRow first()
		throws DataSourceException
	{
		if (m_firstRow == null)
		{
			// When the cursor finds no row, m_firstRow stays null, so the next call runs
			// cursor.first() again.
			m_firstRow = m_cursor.first() ? getCurrentRow() : null;
			if (m_firstRow != null)
			{
				markFirstRow();
			}
		} else {
			restoreFirstRow();
		}
		return m_firstRow;
	}

	public DataRow getCurrentRow()
		throws DataSourceException
	{
		return m_cursor.isValid() ? m_cursor.createRow() : null;
	}

	/**
	 * Always reports -1 rather than counting rows.
	 */
	public int getSize()
	{
		return -1;
	}

	public DataRow next()
		throws DataSourceException
	{
		return m_cursor.next() ? m_cursor.createRow() : null;
	}

	public DataRow previous()
		throws DataSourceException
	{
		return m_cursor.previous() ? m_cursor.createRow() : null;
	}

	public void close()
		throws DataSourceException
	{
		m_firstRow = null;
		if (m_firstRowMark != null)
		{
			m_firstRowMark.close();
			m_firstRowMark = null;
		}
		if (m_cursor != null)
		{
			m_cursor.close();
			m_cursor = null;
		}
	}

	/**
	 * Moves the cursor only; the cached first row and its mark stay unchanged.
	 */
	public final boolean moveTo(String key)
		throws DataSourceException
	{
		return m_cursor.moveTo(key);
	}

	private void markFirstRow()
		throws DataSourceException
	{
		if (m_firstRowMark != null)
		{
			m_firstRowMark.setMark();
		}
		else
		{
			m_firstRowMark = m_cursor.createMark();
		}
	}

	private void restoreFirstRow()
		throws DataSourceException
	{
		if (m_firstRowMark != null)
		{
			m_firstRowMark.moveTo();
		}
	}

	RowSetCursor getCursor()
	{
		return m_cursor;
	}
}
