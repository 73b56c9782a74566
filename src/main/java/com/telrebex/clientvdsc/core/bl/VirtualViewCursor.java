/*
 * Wraps a base cursor built from a view execution plan and shows only the rows that pass the
 * plan's constraints, in a requested sort order. If the base cursor can sort itself, navigation is
 * passed to it and each current row is tested as it is reached. Otherwise setSortedBy copies every
 * matching row into m_rows and sorts them with this object as comparator, and navigation then
 * walks that list by index. The public first, next and previous methods call private movers that
 * only change position, then filter with checkConstraints(null).
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.ViewExecutionPlan;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeContainsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeStartsWithConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowFilter;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Virtual cursor over a view execution plan, filtering rows by the view constraints.
 */
public class VirtualViewCursor extends VirtualCursor implements Comparator {

    /**
     * Base cursor created from the execution plan.
     */
    protected VirtualCursor m_cursor;

    /**
     * A set of row filters.
     */
    private DataConstraint[] m_constraints;

    /**
     * Flag indicating if the cursor is sorted.
     */
    private boolean m_isCursorSorted;

    /**
     * Sort order.
     */
    protected DataSortOrder m_order;

    /**
     * The rows to sort.
     */
    protected Array m_rows;

    /**
     * Current row index.
     */
    protected int m_rowIndex;

    /**
     * Flag indicating last navigation direction.
     */
    private boolean m_forward;

    /**
     * Create a new virtual view cursor.
     * @param source Data source used to access the data.
     * @param plan executable plan.
     * @throws DataSourceException
     */
    public VirtualViewCursor(DataSource source, ViewExecutionPlan plan) throws DataSourceException {
        super(source, plan.getObjectMetaData());
        // The base cursor is built from the plan's nested execution plan, while the row metadata
        // comes from the view plan itself.
        m_cursor = plan.getExecutionPlan().createVirtualCursor(source);
        m_constraints = plan.getConstraints();
        // Until setSortedBy runs with a non-null order, m_isCursorSorted is false and this list is
        // empty, so first returns false.
        m_rows = new Array();
    }

    @Override
    public boolean setSortedBy(DataSortOrder order) throws DataSourceException {
        // A null order is ignored. A rebuild is also skipped when the stored order's startsWith
        // test against the new order gives a positive result. In both cases the method still
        // reports true.
        if (order != null && (m_order == null || m_order.startsWith(order) <= 0)) {
            // m_order must be set before sorting, because compare(Object,Object) reads it.
            m_order = order;
            m_isCursorSorted = m_cursor.setSortedBy(order);
            m_rows.clear();
            m_rowIndex = 0;
            // Buffered mode applies when the base cursor cannot sort. Each row that passes the
            // constraints is copied out of the base cursor before the list is sorted in memory.
            if (!m_isCursorSorted && m_cursor.first()) {
                do {
                    ValueDataRow row = m_cursor.createRow();
                    if (checkConstraints(row)) {
                        m_rows.add(row);
                    }
                } while (m_cursor.next());
                m_rows.sort(this);
            }
        }
        return true;
    }
    
    private boolean _first() throws DataSourceException {
        if (m_isCursorSorted) {
            return m_cursor.first();
        } else {
            // Marking the direction as forward makes the next call to _next advance from index 0
            // rather than repeat it.
            m_forward = true;
            m_rowIndex = 0;
            return m_rowIndex < m_rows.size(); 
        }
    }

    @Override
    public boolean first() throws DataSourceException {
        if (!_first()) {
            return false;
        } else if (checkConstraints(null)) {
            return true;
        } else {
            return next();              
        }
    }

    private boolean _next() throws DataSourceException {
        boolean result;
        if (m_isCursorSorted) {
            result = m_cursor.next();
        } else {
            // The index moves only if the last step was also forward. The first call after a
            // previous() stays on the current index, so that row is returned again. Example: rows
            // A, B, C, then first, next, previous gives A, B, B.
            if (m_forward) {
                m_rowIndex++;
            }
            m_forward = true;
            if (m_rowIndex < m_rows.size()) {
                result =  true;
            } else {
                // Past the end, the index steps back to the last row, so createRow stays valid
                // after a failed next.
                m_rowIndex--;
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean next() throws DataSourceException {
        while (_next()) {
            if (checkConstraints(null)) {
                return true;
            }
        }
        return false;
    }

    private boolean _previous() throws DataSourceException {
        boolean result;
        if (m_isCursorSorted) {
            result = m_cursor.previous();
        } else {
            // This mirrors _next: after a forward step, the first previous() keeps the current
            // index. Running past the start restores index 0.
            if (!m_forward) {
                m_rowIndex--;
            }
            m_forward = false;
            if (m_rowIndex >= 0) {
                result =  true;
            } else {
                m_rowIndex++;
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean previous() throws DataSourceException {
        // In buffered mode checkConstraints(null) always returns true, so these loops only skip
        // rows when the base cursor is sorted.
        while (_previous()) {
            if (checkConstraints(null)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public ValueDataRow createRow() throws DataSourceException {
        if (m_isCursorSorted) {
            return m_cursor.createRow();
        } else {
            // The buffered rows are the objects collected in setSortedBy. An index outside the
            // list raises an invalid-index error, and the message names the subclass when one is
            // in use.
            if (0 <= m_rowIndex && m_rowIndex < m_rows.size()) {
                return (ValueDataRow) m_rows.getElement(m_rowIndex);
            } else {
                throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_INDEX, 
                    (this instanceof VirtualUniqueCursor ? "VirtualUniqueCursor.createRow" : "VirtualViewCursor.createRow"),
                    Platform.toString(m_rowIndex)
                    );
            }
        }
    }

    /**
     * Check if row matches constraints.
     * @param prm Row to check at virtual level, or null to check the current row.
     * @return True if row matches the constraints; false otherwise.
     * @throws DataSourceException if data access error occurs.
     */
    protected boolean checkConstraints(DataRow prm) throws DataSourceException {
        if (m_constraints == null) { /* no conditions */
            return true;
        }
        DataRow row;
        // Callers pass an explicit row only while collecting rows for buffered mode.
        if (prm != null) {
            if (m_isCursorSorted) error();
            row = prm;
        } else if (m_isCursorSorted) {
            row = createRow();
        } else {
            // In buffered mode m_rows holds only rows that passed this check during setSortedBy.
            return true; // already checked when the rows were collected
        }
        // A row must satisfy every constraint. The instanceof tests run in this order, and the
        // first branch that matches decides how a constraint is evaluated. Constraints of other
        // types are ignored.
        for (int i = 0, n = m_constraints.length; i < n; i++) {
            DataConstraint c = m_constraints[i];
            if (c instanceof DataRowFilter) {
                DataRowFilter filter = (DataRowFilter)c;
                if (!filter.accept(row)) {
                    return false;
                }
            } else if (c instanceof DataAttributeStartsWithConstraint) {
                DataAttributeStartsWithConstraint startsWithConstraint = (DataAttributeStartsWithConstraint)c;
                String str = row.getString(startsWithConstraint.getAttributePath().getAttribute(getObjectMetaData()).getAttributeIndex());
                String val = startsWithConstraint.getStartsWithValue();
                // Only the row value is upper-cased, not the constraint value. For example,
                // "Paris" passes the prefix "PA" but fails "pa". A null on either side rejects the
                // row.
                if (!(str != null && val != null && str.toUpperCase().startsWith(val))) {
                    return false;
                }
            } else if (c instanceof DataAttributeContainsConstraint) {
                DataAttributeContainsConstraint containsConstraint = (DataAttributeContainsConstraint)c;
                String str = row.getString(containsConstraint.getAttributePath().getAttribute(getObjectMetaData()).getAttributeIndex());
                String val = containsConstraint.getContainsValue();
                if (!(str != null && val != null && str.toUpperCase().indexOf(val) != -1)) {
                    return false;
                }
            } else if (c instanceof DataAttributeConstraint) {
                DataAttributeConstraint ac = (DataAttributeConstraint)c;
                IndexedDataAttribute attr = ac.getAttributePath().getAttribute(getObjectMetaData());
                String str = row.getString(attr.getAttributeIndex());
                DataType type = attr.getType();
                DataComparator comparator = attr.getComparator();
                // Both the row value and any String bounds are decoded through the attribute's
                // DataType, so the attribute's comparator sees typed values.
                Object value = type.decodeString(str);
                Object minValue = ac.getMinValue();
                int diff = 0;
                if (minValue instanceof String) {
                    minValue = type.decodeString((String)minValue);
                }
                // A null row value sorts below any non-null minimum. For example, with a minimum
                // of 10 that is not included, the value 10 gives diff 0 and is rejected, while 11
                // gives a positive diff and passes.
                if (value != null) { 
                    diff = (minValue != null)
                        ? comparator.compare(value, minValue)
                        : 1; // any value greater than null
                } else if (minValue != null) { 
                    diff = -1; // any value greater than null 
                }
                if (diff < 0) {
                    return false;
                } else if (!ac.isMinIncluded() && diff == 0) {
                    return false;
                }
                Object maxValue = ac.getMaxValue();
                if (maxValue instanceof String) {
                    maxValue = type.decodeString((String)maxValue);
                }
                // A non-null value with no maximum gives -1 and passes. A null value with a
                // non-null maximum also gives -1, but it has already been rejected by any non-null
                // minimum.
                if (value != null) { 
                    diff = (maxValue != null)
                        ? comparator.compare(value, maxValue)
                        : -1; // no maximum bounds no value
                } else if (maxValue != null) { 
                    diff = -1; // any value greater than null 
                }
                if (diff > 0) {
                    return false;
                } else if (!ac.isMaxIncluded() && diff == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int compare(Object a, Object b) {
        // Rows are ordered with the inherited three-argument compare under the sort order most
        // recently accepted by setSortedBy.
        return compare(m_order, a, b);
    }
}
