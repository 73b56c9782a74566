/*
 * Merge-joins several sub-cursors, each sorted on one key attribute in a shared direction. For
 * each distinct key taken from sub-cursor 0, firstMatch walks the later sub-cursors to that key.
 * cacheRows then gathers every row holding the key from each sub-cursor. next and previous step
 * through the cross product of these caches with m_matchIndex like an odometer, with the last
 * cursor changing fastest. createRow joins the current cached row of each sub-cursor.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.JoinExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.SortedExecutionPlan;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

public final class VirtualJoinCursor extends VirtualCursor {

    /**
     * Per sub-cursor flags, set when next or previous returned false; isAtEnd reads one or the
     * other depending on m_forward.
     */
    private boolean[] m_afterLast;
    private boolean[] m_beforeFirst;
    /**
     * The odometer digit that next or previous is about to change; -1 means the whole cross
     * product is used up.
     */
    private int m_cursorIndex;
    private VirtualCursor[] m_cursors;
    private boolean m_forward;
    private IndexedDataAttribute[] m_attributes;
    /**
     * Current position inside each m_rows cache; every cache holds the rows of its sub-cursor
     * equal to m_value.
     */
    private int[] m_matchIndex;
    private Array[] m_rows;
    private DataSortOrder[] m_order;
    private int m_count;
    /**
     * The current join key read from sub-cursor 0; null before the first key, so nextValue accepts
     * any row.
     */
    private VirtualAttributeValue m_value;
    // 0 until set from the first plan, then ASCENDING or DESCENDING
    private int m_sortOrder;

    private static final int ASCENDING = 1;
    private static final int DESCENDING = -1;

    /**
     * Each plan must carry a sort order, and the first keys of all orders must share one
     * direction. Example: A ascending with B ascending is accepted, but A ascending with B
     * descending throws. Each join attribute is the order's first sort attribute, looked up in the
     * join's metadata.
     */
    public VirtualJoinCursor(
	    DataSource source,
	    JoinExecutionPlan plan)
	    throws DataSourceException {
	super(source, plan.getObjectMetaData());
	m_count = plan.getExecutionPlanCount();
	m_cursors = new VirtualCursor[m_count];
	m_order = new DataSortOrder[m_count];
	m_attributes = new IndexedDataAttribute[m_count];
	m_rows = new Array[m_count];
	m_matchIndex = new int[m_count];
	m_beforeFirst = new boolean[m_count];
	m_afterLast = new boolean[m_count];
	for (int i = 0; i < m_count; ++i) {
	    SortedExecutionPlan ep = plan.getExecutionPlan(i);
	    m_cursors[i] = ep.createVirtualCursor(source);
	    DataSortOrder order = ep.getSortOrder();
	    m_order[i] = order;
	    if (order == null) {
		throw new DataSourceException(
			ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS,
			"VirtualJoinCursor: order(" + Platform.toString(i)
				+ ") is null");
	    }
	    int sortOrder = (order.isSortAscending(0) == null
		    || order.isSortAscending(0).booleanValue()) ? ASCENDING : DESCENDING;
	    if (m_sortOrder == 0) {
		m_sortOrder = sortOrder;
	    } else {
		if (m_sortOrder != sortOrder) {
		    throw new DataSourceException(
			    ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS,
			    "VirtualJoinCursor: order(" + Platform.toString(i)
				    + ")=" + order.toString()
				    + " is inconsistent");
		}
	    }
	    m_attributes[i] = (IndexedDataAttribute) getObjectMetaData()
		    .getAttribute(order.getSortAttribute(0));
	    m_rows[i] = new Array();
	    m_matchIndex[i] = 0;
	    m_beforeFirst[i] = false;
	    m_afterLast[i] = false;
	}
    }

    @Override
    public boolean first() throws DataSourceException {
	boolean result;
	if (isValidCursor(0)) {
	    boolean afterLast;
	    m_forward = true;
	    m_cursorIndex = 0;
	    m_value = null;
	    clearCache();
	    // If any sub-cursor is empty, the join has no rows.
	    for (int i = 0; i < m_count; i++) {
		afterLast = !m_cursors[i].first();
		m_afterLast[i] = afterLast;
		m_beforeFirst[i] = false;
		if (afterLast) {
		    return false;
		}
	    }
	    result = nextCommonValue();
	} else {
	    result = false;
	}
	return result;
    }

    @Override
    public boolean next() throws DataSourceException {
	if (!isValidCursor(0)) {
	    return false;
	}
	// True only when sub-cursor 0 has run off its end and no cached rows remain.
	boolean noMoreValues = isAtEnd(0) && isCacheEmpty();
	if (m_forward && noMoreValues) {
	    return false;
	}
	boolean advance = true;
	// When the direction reverses, sub-cursors that ran off the end are moved back onto a row, and
	// a stale key is dropped. With advance false, the first loop pass checks the stored odometer
	// position without moving it.
	if (!m_forward) {
	    if (noMoreValues) {
		m_value = null;
	    }
	    for (int i = 0; i < m_count; i++) {
		if (isAtEnd(i)) {
		    advanceCursor(i, !m_forward);
		}
	    }
	    m_forward = true;
	    advance = false;
	}
	if (!noMoreValues) {
	    // step through the cached combinations of matching rows
	    while (m_cursorIndex >= 0) {
		if (advance) {
		    ++m_matchIndex[m_cursorIndex];
		}
		if (m_matchIndex[m_cursorIndex] < m_rows[m_cursorIndex].size()) {
		    m_cursorIndex = m_count - 1;
		    return true;
		}
		m_matchIndex[m_cursorIndex] = 0;
		--m_cursorIndex;
		advance = true;
	    }
	}
	boolean result = nextCommonValue();
	// Clearing the cache makes isCacheEmpty true, so later calls in this direction stop early.
	if (!result) {
	    clearCache();
	}
	return result;
    }

    @Override
    public boolean previous() throws DataSourceException {
	if (!isValidCursor(0)) {
	    return false;
	}
	boolean noMoreValues = isAtEnd(0) && isCacheEmpty();
	if (!m_forward && noMoreValues) {
	    return false;
	}
	boolean advance = true;
	if (m_forward) {
	    if (noMoreValues) {
		m_value = null;
	    }
	    for (int i = 0; i < m_count; i++) {
		if (isAtEnd(i)) {
		    advanceCursor(i, !m_forward);
		}
	    }
	    m_forward = false;
	    advance = false;
	}
	if (!noMoreValues) {
	    // step backwards through the cached combinations of matching rows
	    while (m_cursorIndex >= 0) {
		if (advance) {
		    --m_matchIndex[m_cursorIndex];
		}
		if (m_matchIndex[m_cursorIndex] >= 0) {
		    m_cursorIndex = m_count - 1;
		    return true;
		}
		m_matchIndex[m_cursorIndex] = m_rows[m_cursorIndex].size() - 1;
		--m_cursorIndex;
		advance = true;
	    }
	}
	boolean result = nextCommonValue();
	if (!result) {
	    clearCache();
	}
	return result;
    }

    /**
     * Each cache is expected to hold a row at its current index; the rows are combined in
     * sub-cursor order.
     */
    @Override
    public ValueDataRow createRow() throws DataSourceException {
	DataRow[] rows = new DataRow[m_count];
	for (int i = 0; i < m_count; i++) {
	    rows[i] = (DataRow) m_rows[i].getElement(m_matchIndex[i]);
	}
	return createVirtualRow(rows);
    }

    /**
     * Reports whether the join already yields the requested order, without re-sorting. A null or
     * empty order is always met. A single key is met when it equals some sub-cursor's first key
     * with a matching direction, where a null flag on either side matches. Two or more keys are
     * never met.
     */
    @Override
    public boolean setSortedBy(DataSortOrder order) {
	if (order == null) {
	    return true;
	}
	int ac = order.getSortAttributeCount();
	switch (ac) {
	    case 0:
		return true;
	    case 1:
		for (int i = 0; i < m_count; i++) {
		    if (order.getSortAttribute(0)
			    .equals(m_order[i].getSortAttribute(0))) {
			return order.isSortAscending(0) == null
				|| m_order[i].isSortAscending(0) == null
				|| order.isSortAscending(0)
					.booleanValue() == m_order[i].isSortAscending(
					0)
					.booleanValue();
		    }
		}
		return false;
	    default:
		return false;
	}
    }

    /**
     * Repeats until a key from sub-cursor 0 is found in every other sub-cursor, skipping cursor 0
     * past failed keys. With only one sub-cursor, every key succeeds.
     */
    private boolean nextCommonValue() throws DataSourceException {
	if (!(isValidCursor(0) && !isAtEnd(0))) {
	    return false;
	}
	m_cursorIndex = m_count - 1;
	do {
	    m_value = nextValue();
	    if (m_value == null) {
		return false;
	    }
	    if (isValidCursor(1) && !firstMatch(m_value, 1)) {
		advanceCursor(0);
		continue;
	    }
	    cacheRows();
	    return true;

	} while (!isAtEnd(0));
	return false;
    }

    /**
     * Returns the first row of sub-cursor 0 lying strictly beyond m_value in the travel direction.
     * Example: ascending and forward, m_value 5 and rows 5,5,7 make it skip both 5s and return 7.
     * With m_value null, cr starts on the accepting side, so the current row is taken.
     */
    private VirtualAttributeValue nextValue() throws DataSourceException {
	boolean ascending = (m_forward
		&& m_sortOrder == ASCENDING)
		|| (!m_forward
			&& m_sortOrder == DESCENDING);
	int cr = ascending
		? 1
		: -1;
	while (isAtEnd(0)) {
	    return null;
	}
	while (true) {
	    if (m_value != null) {
		cr = compare(0, m_value);
	    }
	    if ((ascending && cr > 0)
		    || (!ascending && cr < 0)) {
		return new VirtualAttributeValue(
			m_cursors[0].createRow(), m_attributes[0]);
	    }
	    advanceCursor(0);
	    if (isAtEnd(0)) {
		return null;
	    }
	}
    }

    /**
     * Each sub-cursor gathers its consecutive rows equal to m_value and is left on the first row
     * past them. Cursor 0 always gathers at least the row nextValue stopped on. The odometer
     * starts at the first or the last cached row, depending on direction.
     */
    private void cacheRows() throws DataSourceException {
	clearCache();
	m_cursorIndex = m_count - 1;
	for (int i = m_count - 1; i >= 0; --i) {
	    while (!isAtEnd(i)) {
		if (compare(i, m_value) == 0) {
		    addRow(i, m_cursors[i].createRow());
		    advanceCursor(i);
		    continue;
		}
		break;
	    }
	    m_matchIndex[i] = m_forward
		    ? 0
		    : m_rows[i].size() - 1;
	}
    }

    private void addRow(int cursorIndex, DataRow row) {
	if (isValidCursor(cursorIndex)) {
	    if (m_forward) {
		m_rows[cursorIndex].add(row);
	    } else {
		// Inserting at the front keeps each cache in the sub-cursor's own order, even while
		// reading backwards.
		m_rows[cursorIndex].insert(0, row);
	    }
	}
    }

    private void clearCache() {
	for (int i = m_count - 1; i >= 0; --i) {
	    m_rows[i].clear();
	}
    }

    private boolean isCacheEmpty() {
	return m_rows[0].size() == 0;
    }

    /**
     * Moves sub-cursor cursorIndex forward until its key equals value, then recurses into the next
     * sub-cursor. It fails once the key passes value or the sub-cursor ends. Matched sub-cursors
     * stay on their first matching row, which cacheRows relies on.
     */
    private boolean firstMatch(
	    VirtualAttributeValue value,
	    int cursorIndex)
	    throws DataSourceException {
	if (!isValidCursor(cursorIndex)) {
	    return false;
	}
	boolean ascending = (m_forward && (m_sortOrder == ASCENDING))
		|| (!m_forward && (m_sortOrder == DESCENDING));
	while (!isAtEnd(cursorIndex)) {
	    int v = compare(cursorIndex, value);
	    if (v == 0) {
		if (!isValidCursor(cursorIndex + 1)) {
		    return true;
		}
		return firstMatch(value, cursorIndex + 1);
	    }
	    if ((ascending && v > 0) || (!ascending && v < 0)) {
		break;
	    }
	    advanceCursor(cursorIndex);
	}
	return false;
    }

    private boolean isAtEnd(int cursorIndex) throws DataSourceException {
	return isAtEnd(cursorIndex, m_forward);
    }

    private boolean isAtEnd(
	    int cursorIndex,
	    boolean forward)
	    throws DataSourceException {
	validateCursor(cursorIndex);
	return forward
		? m_afterLast[cursorIndex]
		: m_beforeFirst[cursorIndex];
    }

    private boolean advanceCursor(int cursorIndex) throws DataSourceException {
	return advanceCursor(cursorIndex, m_forward);
    }

    // Returns true when the cursor has run past its end in the given direction.
    private boolean advanceCursor(
	    int cursorIndex,
	    boolean forward)
	    throws DataSourceException {
	boolean result = false;
	if (isValidCursor(cursorIndex)) {
	    if (forward) {
		result = !m_cursors[cursorIndex].next();
		m_afterLast[cursorIndex] = result;
	    } else {
		result = !m_cursors[cursorIndex].previous();
		m_beforeFirst[cursorIndex] = result;
	    }
	}
	return result;
    }

    private boolean isValidCursor(int cursorIndex) {
	return cursorIndex >= 0 && cursorIndex < m_count;
    }

    private void validateCursor(int cursorIndex) throws DataSourceException {
	if (!isValidCursor(cursorIndex)) {
	    throw new DataSourceException(
		    ClientVDSCErrorCodes.ERR_VDSC_INVALID_INDEX,
		    "VirtualJoinCursor.validateCursor",
		    Platform.createInteger(cursorIndex).toString());
	}
    }

    /**
     * Builds a fresh value from the sub-cursor's current row; the sign tells where that row lies
     * relative to value. VirtualAttributeValue.compare throws unless both join attributes return
     * the same comparator instance.
     */
    private int compare(
	    int cursorIndex,
	    VirtualAttributeValue value)
	    throws DataSourceException {
	validateCursor(cursorIndex);
	VirtualAttributeValue cursorValue = new VirtualAttributeValue(
		m_cursors[cursorIndex].createRow(), m_attributes[cursorIndex]);
	return cursorValue.compare(value);
    }
}
