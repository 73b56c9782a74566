/*
 * Keeps a sorted copy of an ArrayRowSet's rows and rebuilds it when a different parent is passed
 * or the parent's modification count gets ahead of the copy's. The constructor turns the sort
 * order's attribute names into indexed attributes, then calls update. The copy's sort and findRow
 * both call back into compare, which this class supplies as the Comparator. Navigation and size
 * calls go straight to the copy without checking for updates; only findRow refreshes first.
 * Destroy drops the parent, order and attributes, so it should be the last call.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;

/**
 * RandomAccessRowSet able to be updated after modifications are made to the underlying DataSource.  This class is used to create a cached, sorted copy of a RowSet.
 *
 */
public class SortedArrayRowSet implements RandomAccessRowSet, Comparator {
    // copy of source
    ArrayRowSet m_array;
    // source
    private ArrayRowSet m_parent;
    // source sort order
    private DataSortOrder m_order;
    // source sort attribute(s)
    IndexedDataAttribute[] m_sortAttribute;
    // source sort attribute count
    int m_sortAttributeCount;

    /**
     * Create sorted array.
     * 
     * @throws DataSourceException
     */
    public SortedArrayRowSet(ArrayRowSet parent, DataSortOrder order) throws DataSourceException {
	m_array = new ArrayRowSet(parent.m_source, parent.getObjectMetaData());
	// Marks the copy as older than any parent with a count of zero or more. The first update also
	// rebuilds because m_parent is still null at that point.
	m_array.m_modificationCount = -1;
	// With no order, m_sortAttributeCount stays 0 and m_sortAttribute stays null, so update never
	// sorts and findRow returns null.
	if (null != order) {
	    m_sortAttributeCount = order.getSortAttributeCount();
	    m_order = order;
	    m_sortAttribute = new IndexedDataAttribute[m_sortAttributeCount];
	    for (int i = 0; i < m_sortAttributeCount; i++) {
		DataAttribute attribute = parent.getObjectMetaData().getAttribute(order.getSortAttribute(i));
		// The cast requires the metadata to return IndexedDataAttribute instances, because compare
		// needs their column index, type and comparator.
		m_sortAttribute[i] = (IndexedDataAttribute) attribute;
	    }
	}
	update(parent);
    }

    /**
     * Check for update, update if necessary.
     */
    public final void update(ArrayRowSet parent) {
	// A null argument re-checks the current parent, which is how findRow refreshes.
	if (null == parent) {
	    parent = m_parent;
	}
	// For example, a copy at count 3 and a parent at 5 rebuilds; both at 5 does nothing.
	if (m_parent != parent || m_array.m_modificationCount < parent.m_modificationCount) {
	    m_parent = parent;
	    m_array.m_source = parent.m_source;
	    m_array.m_metadata = parent.m_metadata;
	    m_array.clear();
	    // Copies by walking the parent with first/next, so the parent's cursor ends up past its
	    // last row.
	    DataRow row = parent.first();
	    while (null != row) {
		m_array.add(row);
		row = parent.next();
	    }
	    if (getSize() > 0 && null != m_order) {
		m_array.sort(this);
	    }
	    // Recording the parent's count after the copy makes the next update with an unchanged
	    // parent a no-op.
	    m_array.m_modificationCount = parent.m_modificationCount;
	}
    }

    public final DataRow findRow(String recordId) throws DataSourceException {
	if (recordId == null) {
	    return null;
	}
	// The lookup goes through compare, which needs sort attributes, so an unsorted set cannot be
	// searched.
	if (m_order == null) {
	    return null;
	}
	update(null);
	// The String id reaches compare's mixed branch, where it is decoded with the first sort
	// attribute's type, so only the first sort key is matched.
	int idx = m_array.indexOf(recordId, this);
	if (idx == -1) {
	    return null;
	}
	return getRow(idx);
    }

    public final DataSortOrder getSortOrder() {
	return m_order;
    }

    /**
     * Returns null after Destroy has cleared the parent.
     */
    final DataSource getDataSource() {
	return m_parent == null ? null : m_parent.m_source;
    }

    /**
     * Compare objects according to m_sortAttribute.
     */
    @Override
    public final int compare(Object o1, Object o2) {
	Object obj1;
	Object obj2;
	int r = 0;
	try {
	    // Two rows are compared attribute by attribute in sort-order order, and the first
	    // attribute that differs decides.
	    if (o1 instanceof DataRow && o2 instanceof DataRow) {
		DataRow row1 = (DataRow) o1;
		DataRow row2 = (DataRow) o2;
		for (int ii = 0; ii < m_sortAttributeCount && r == 0; ii++) {
		    IndexedDataAttribute attribute = m_sortAttribute[ii];
		    int i = attribute.getAttributeIndex();
		    DataType t = attribute.getType();
		    DataComparator c = attribute.getComparator();
		    obj1 = t.decodeString(row1.getString(i));
		    obj2 = t.decodeString(row2.getString(i));
		    // A null value sorts before a non-null one, and two nulls count as equal and move on
		    // to the next attribute. For example, null against 5 gives -1 before the direction is
		    // applied.
		    if (null != obj1) {
			if (null != obj2) {
			    r = c.compare(obj1, obj2);
			} else {
			    r = 1;
			}
		    } else {
			if (null != obj2) {
			    r = -1;
			}
		    }
		    if (r != 0) {
			// A missing ascending flag counts as ascending. Because the reversal comes after the
			// null handling, a descending key puts nulls last.
			if (null != m_order.isSortAscending(ii) && !m_order.isSortAscending(ii).booleanValue()) {
			    r = -r;
			}
			return r;
		    }
		}
	    } else {
		// When either side is not a row, only the first sort attribute is used. A String side is
		// decoded with its type, and any other non-row value is compared as it is.
		IndexedDataAttribute attribute = m_sortAttribute[0];
		int i = attribute.getAttributeIndex();
		DataType t = attribute.getType();
		DataComparator c = attribute.getComparator();
		if (o1 instanceof DataRow) {
		    obj1 = ((DataRow) o1).getString(i);
		} else {
		    obj1 = o1;
		}
		if (obj1 instanceof String) {
		    obj1 = t.decodeString((String) obj1);
		}
		if (o2 instanceof DataRow) {
		    obj2 = ((DataRow) o2).getString(i);
		} else {
		    obj2 = o2;
		}
		if (obj2 instanceof String) {
		    obj2 = t.decodeString((String) obj2);
		}
		if (null != obj1) {
		    if (null != obj2) {
			r = c.compare(obj1, obj2);
		    } else {
			r = 1;
		    }
		} else {
		    if (null != obj2) {
			r = -1;
		    }
		}
		if (r != 0) {
		    if (m_order.isSortAscending(0) != null && !m_order.isSortAscending(0).booleanValue()) {
			r = -r;
		    }
		    return r;
		}
	    }
	} catch (DataSourceException x) {
	    // A decoding or comparison failure is logged and the pair is treated as equal by the final
	    // return 0.
	    DataSourceException.println(m_array.m_source.getWrapperLog(), "compare", this, x);
	}
	return 0;
    }

    @Override
    public DataObjectMetaData getObjectMetaData() {
	return m_array.getObjectMetaData();
    }

    @Override
    public DataRow getRow(int index) {
	return m_array.getRow(index);
    }

    @Override
    public DataRow getCurrentRow() {
	return m_array.getCurrentRow();
    }

    @Override
    public DataRow first() {
	return m_array.first();
    }

    @Override
    public int getSize() {
	return m_array.getSize();
    }

    @Override
    public DataRow next() {
	return m_array.next();
    }

    @Override
    public DataRow previous() {
	return m_array.previous();
    }

    @Override
    public void close() {
	m_array.close();
    }

    /**
     * Clears and destroys the copy, then drops the references, so findRow or update(null) can no
     * longer refresh afterwards.
     */
    public void Destroy() {
	m_array.clear();
	m_array.Destroy();
	m_parent = null;
	m_order = null;
	m_sortAttribute = null;
    }
}
