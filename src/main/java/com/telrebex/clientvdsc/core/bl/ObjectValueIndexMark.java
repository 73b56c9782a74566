/*
 * Remembers a position of an ObjectValueIndexCursor by holding a mark taken from its B-tree
 * cursor. moveTo gives the cursor a further mark of that saved one, never the saved object itself,
 * so the mark can be restored repeatedly.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.btree.BLongCursor;

class ObjectValueIndexMark implements Mark
{
	private ObjectValueIndexCursor m_cursor;
	private BLongCursor m_bcursor;

	ObjectValueIndexMark(ObjectValueIndexCursor cursor)
	{
		m_cursor = cursor;
		setMark();
	}

	public final void setMark()
	{
		m_bcursor = m_cursor.m_bcursor != null ? m_cursor.m_bcursor.mark() : null;
	}

	public void moveTo()
	{
		if (m_bcursor != null)
		{
			m_cursor.m_bcursor = m_bcursor.mark();
		}
	}

	public void close()
	{
		m_cursor = null;
		m_bcursor = null;
	}
}
