/*
 * Walks the records of an object store in the order of a B-tree index by wrapping a BLongCursor
 * whose long offsets locate records. m_order sets the direction: the private _next, _previous,
 * hasNext and hasPrevious helpers swap the tree's directions when m_order is negative, so the
 * package methods always step forward in the requested order. first or moveTo installs the B-tree
 * cursor that the other navigation and row methods read after checkCursor. Records are fetched by
 * the low 32 bits of the offset, and toString uses the high 32 bits. ObjectValueIndexMark saves
 * and restores the B-tree cursor.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datamanager.btree.BLongCursor;
import com.telrebex.common.core.bl.vdsc.objectstore.ObjectRecordReference;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

class ObjectValueIndexCursor extends RowSetCursor
{
	BLongCursor m_bcursor;
	ObjectValueIndex m_index;
	int m_order; // > 0 = ascending; < 0 = descending
	private ObjectRecordReference m_record;
	private ObjectRow m_testRow;

	/**
	 * Returns the offset of the entry reached, and callers treat 0 as no entry. In descending
	 * order, reading the tree backwards yields the index reversed.
	 */
	private long _next()
		throws DataSourceException
	{
		return m_order > 0 ? m_bcursor.next() : m_bcursor.previous();
	}

	private long _previous()
		throws DataSourceException
	{
		return m_order > 0 ? m_bcursor.previous() : m_bcursor.next();
	}

	private boolean hasNext()
		throws DataSourceException
	{
		return m_order > 0 ? m_bcursor.hasNext() : m_bcursor.hasPrevious();
	}

	private boolean hasPrevious()
		throws DataSourceException
	{
		return m_order > 0 ? m_bcursor.hasPrevious() : m_bcursor.hasNext();
	}

	ObjectValueIndexCursor(UserObject userObject, ObjectValueIndex index, int order)
	{
		super(userObject, index.m_object);
		m_index = index;
		m_order = order;
	}

	private void setCursor(BLongCursor cursor)
	{
		m_bcursor = cursor;
	}

	/**
	 * An offset of 0 means the cursor is not on an entry, so the result is null. Otherwise each
	 * call builds a new ObjectRow, bound to the user object when one was given and to the main
	 * object otherwise.
	 */
	Row createRow()
		throws DataSourceException
	{
		checkCursor();
		int offset = (int)m_bcursor.offset();
		return offset == 0 ? null
			: m_userObject != null
			? new ObjectRow(m_userObject, m_mainObject.getObjectStore().getRecord(offset, null))
			: new ObjectRow(m_mainObject, m_mainObject.getObjectStore().getRecord(offset, null));
	}

	/**
	 * Same offset rule as createRow, but returns the store record itself without a row wrapper.
	 */
	Object record()
		throws DataSourceException
	{
		checkCursor();
		int offset = (int)m_bcursor.offset();
		return offset == 0 ? null : m_mainObject.getObjectStore().getRecord(offset, null);
	}

	/**
	 * Ascending starts from the tree's first position and descending from its last. _next then
	 * steps onto the first entry in the scan direction. If the tree returns no cursor, the result
	 * is false.
	 */
	boolean first()
		throws DataSourceException
	{
		setCursor(m_order > 0 ? m_index.getBTree().first() : m_index.getBTree().last());
		return m_bcursor == null ? false : _next() != 0;
	}

	boolean next()
		throws DataSourceException
	{
		checkCursor();
		return _next() != 0;
	}

	boolean previous()
		throws DataSourceException
	{
		checkCursor();
		return _previous() != 0;
	}

	/**
	 * Builds an ObjectValue from the current entry and asks the tree for an entry greater than it.
	 * The result is false when the tree returns offset 0.
	 */
	boolean greater()
		throws DataSourceException
	{
		checkCursor();
		return m_bcursor.greater(m_index, new ObjectValue(m_mainObject.getObjectStore(), m_bcursor.offset()), 4) != 0;
	}

	/**
	 * Positions the cursor on the first entry at or after key in scan order. String keys and
	 * string parts of key arrays are rewritten into a slightly smaller or larger key so that a
	 * prefix search can start just before the prefix. skipDuplicates selects the fix-up after the
	 * find: positive walks back over entries equal to the key, and negative moves past the
	 * rewritten key.
	 */
	boolean moveTo(Object key)
		throws DataSourceException
	{
		int skipDuplicates;
		long offset;
		int attr;
		if (key instanceof ObjectRow)
		{
			setCursor(m_index.getBTree().find(m_index, ((ObjectRow)key).getRecord(), 2));
			skipDuplicates = 0;
			attr = 0;
		}
		else if (key instanceof String)
		{
			attr = 0;
			final String s = (String)key;
			// For an empty string i is -1, so the key is searched as given and duplicates are
			// skipped.
			final int i = s.length() - 1;
			if (i >= 0)
			{
				final StringBuffer sb = new StringBuffer(s);
				int ch = sb.charAt(i);
				// Ascending scans lower the last character and descending scans raise it. For
				// example, "abc" becomes "abb" when ascending, so the search starts before every
				// entry beginning with "abc".
				if (m_order > 0)
				{
					ch--;
				}
				else
				{
					ch++;
				}
				sb.setCharAt(i, (char)ch);
				key = sb.toString();
				skipDuplicates = -1;
			}
			else
			{
				skipDuplicates = 1;
			}
			setCursor(m_index.getBTree().find(m_index, key, 3));
		}
		else if (key instanceof Object[])
		{
			final Object[] values = getKeyArray((Object[])key);
			// With one value, attr is 0. With two or more values, the element before the last is
			// the one examined; for three values, attr is 1.
			attr = values.length - 1;
			skipDuplicates = 1;
			if (attr > 0)
			{
				attr--;
			}
			final Object o = values[attr];
			if (o instanceof String && m_index.getAttribute(attr).getType().getTypeID() == 6)
			{
				// use startsWith
				final String s = (String)o;
				final int j = s.length() - 1;
				if (j >= 0)
				{
					final StringBuffer sb = new StringBuffer(s);
					int ch = sb.charAt(j);
					// The change direction depends on both the scan order and the attribute's own
					// sort direction. A descending attribute scanned ascending therefore raises
					// the character.
					if (m_order > 0 == m_index.isSortAscending(attr).booleanValue())
					{
						ch--;
					}
					else
					{
						ch++;
					}
					sb.setCharAt(j, (char)ch);
					values[attr] = sb.toString();
					skipDuplicates = -1;
				}
			}
			setCursor(m_index.getBTree().find(m_index, values, 3));
			key = values;
		}
		else if (key != null)
		{
			setCursor(m_index.getBTree().find(m_index, key, 3));
			skipDuplicates = 1;
			attr = 0;
		}
		else
		{
			// A null key cannot be searched and is rejected.
			throw new DataSourceException(ErrorCodes.ERR_VDSC_INVALID_KEY);
		}
		if (m_bcursor != null)
		{
			offset = _next();
			if (offset != 0)
			{
				// found the key, skip rows with duplicate key
				if (skipDuplicates > 0)
				{
					int i = 0;
					// Steps backwards while the entry still equals the key. The first pass steps
					// twice to leave the entry found by find. The step forward afterwards lands on
					// the earliest equal entry in scan order.
					while (hasPrevious() && m_index.compare(offset, key, 3) == 0)
					{
						offset = _previous();
						if (i == 0) // skip key row
						{
							offset = _previous();
						}
						i++;
					}
					if (i > 0)
					{
						offset = _next();
						// make sure the new item is >= the key
						if (m_index.compare(offset, key, 3) < 0 && hasNext())
						{
							offset = _next();
						}
					}
				}
				// if the key starts with the search key, advance to the first row that starts with
				else if (skipDuplicates < 0)
				{
					// The rewritten prefix key itself may have been matched, so the cursor moves
					// past it in whichever direction the scan and the attribute order agree on.
					if (m_order > 0 == m_index.isSortAscending(attr).booleanValue())
					{
						// if scanning upwards the current value is less than or equal to the search key
						if (m_index.compare(offset, key, 3) <= 0)
						{
							offset = m_bcursor.greater(m_index, key, 3);
						}
					}
					else
					{
						// if scanning downwards the current value is greater than or equal to the search key
						if (m_index.compare(offset, key, 3) >= 0)
						{
							offset = m_bcursor.less(m_index, key, 3);
						}
					}
				}
			}
		}
		else
		{
			// find returned no cursor, so there is no entry at or beyond the key.
			offset = 0;
		}
		return offset != 0;
	}

	/**
	 * Only tells whether a B-tree cursor has been set, not whether it is on an entry.
	 */
	boolean isValid()
		throws DataSourceException
	{
		return m_bcursor != null;
	}

	Mark createMark()
		throws DataSourceException
	{
		return new ObjectValueIndexMark(this);
	}

	int compare(Object key)
		throws DataSourceException
	{
		checkCursor();
		// >0 if greater, <0 if smaller, ==0 if same
		int result = m_index.compare(m_bcursor.offset(), key, 3);
		if (DEBUG > 1)
		{
			m_mainObject.m_connection.getWrapperLog().println("ObjectValueIndexCursor compare=" + (int)m_bcursor.offset()
				+ ":" + toString() + ": " + Platform.toString(key) + " -> " + result);
		}
		return result;
	}

	/**
	 * Drops the index, cursor and cached record before the superclass closes.
	 */
	void close()
		throws DataSourceException
	{
		m_index = null;
		m_bcursor = null;
		m_record = null;
		super.close();
	}

	public String toString()
	{
		if (m_bcursor != null)
		{
			long offset = m_bcursor.offset();
			if (offset != 0)
			{
				try
				{
					// Failures here are logged and the method falls back to the index description
					// below, so toString does not throw.
					return m_mainObject.getObjectStore().getDataStore().offset2string((int)(offset >>> 32));
				}
				catch(Throwable e)
				{
					DataSourceException.println(m_mainObject.m_connection.getWrapperLog(), "toString", this, e);
				}
			}
		}
		return "ObjectValueIndexCursor:" + Platform.toString(m_index);
	}

	/**
	 * Reuses one record and one ObjectRow across calls, so the row returned is overwritten by the
	 * next call. Callers must read from it before moving the cursor again.
	 */
	Row getTestRow()
		throws DataSourceException
	{
		checkCursor();
		ObjectRow row;
		int offset = (int)m_bcursor.offset();
		if (offset == 0)
		{
			row = null;
		}
		else
		{
			m_record = m_mainObject.getObjectStore().getRecord(offset, m_record);
			if (m_testRow == null)
			{
				m_testRow = m_userObject != null ? new ObjectRow(m_userObject, m_record) : new ObjectRow(m_mainObject, m_record);
			}
			else
			{
				m_testRow.setRecord(m_record);
			}
			row = m_testRow;
		}
		return row;
	}
}
