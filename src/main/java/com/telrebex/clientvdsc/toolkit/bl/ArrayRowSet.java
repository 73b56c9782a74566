/*
 * Holds DataRow objects in a growable Array and walks them with a cursor index that starts at -1,
 * so next() on a fresh or just-changed set returns the first row. Each add, clear and successful
 * remove resets the cursor and bumps a modification count through touch(). ConstrainedArrayRowSet
 * compares that count with its parent's to decide when to rebuild its filtered copy. Reads outside
 * the stored range return null rather than throwing.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSource;

/**
 * This class represents a RowSet backed by a dynamic array. The array
 * can be modified by the addition and removal of DataRow objects.
 * 
 * @see com.telrebex.common.toolkit.bl.Array
 */
public class ArrayRowSet implements RandomAccessRowSet
{
    private Array m_array;

    /**
     * Bumped by touch() on each change; it is package-private so ConstrainedArrayRowSet can
     * compare it and copy its parent's value after a rebuild.
     */
    int m_modificationCount;
    
    /**
     * -1 means before the first row; next() pre-increments, so it then lands on index 0.
     */
    protected int m_currentIndex = -1;
    
    DataObjectMetaData m_metadata;
    
    DataSource m_source;
    
    public ArrayRowSet(DataSource source, DataObjectMetaData metadata)
    {
		m_source = source;
		m_metadata = metadata;
		m_array = new Array();
    }
    
    public final DataObjectMetaData getObjectMetaData()
    {
		return m_metadata;
    }
    
    private boolean isValid(int index)
    {
		return index >= 0 && index < m_array.size();
    }
    
    public final DataRow getRow(int index)
    {
		return isValid(index) ? (DataRow) m_array.getElement(index) : null;
    }
    
    public final DataRow getCurrentRow()
    {
		return getRow(m_currentIndex);
    }
    
    public final DataRow first()
    {
		m_currentIndex = 0;
		return getRow(0);
    }
    
    public final int getSize()
    {
		return m_array.size();
    }
    
    public final DataRow next()
    {
		// The index moves even past the end: with 3 rows at index 2, next() goes to 3 and returns
		// null, and previous() then returns the row at 2.
		return getRow(++m_currentIndex);
    }
    
    public final DataRow previous()
    {
		return getRow(--m_currentIndex);
    }
    
    public final void close()
    {
    }
    
    public boolean remove(DataRow row)
    {
		// The cursor and count change only when the row was actually found and removed.
		int pos = m_array.remove(row);
		boolean removed = pos >= 0;
		if(removed)
		{
		    m_currentIndex = -1;
		    touch();
		}
		return removed;
    }
    
    public void add(DataRow row)
    {
		m_array.add(row);
		m_currentIndex = -1;
		touch();
    }
    
    public final void add(ArrayRowSet rowSet)
    {
		m_array.addAll(rowSet.m_array);
		m_currentIndex = -1;
		touch();
    }
    
    public void clear()
    {
		m_array.clear();
		m_currentIndex = -1;
		touch();
    }
    
    public final void touch()
    {
		m_modificationCount++;
    }
    
    /**
     * Reorders without touch(), so the modification count stays the same.
     */
    final void sort(Comparator comparator)
    {
		m_array.sort(comparator);
    }
    
    final int indexOf(Object element, Comparator comparator)
    {
    	return m_array.indexOf(element, comparator);
    }
    
    protected void Destroy()
    {
		m_source = null;
		m_metadata = null;
    }
}
