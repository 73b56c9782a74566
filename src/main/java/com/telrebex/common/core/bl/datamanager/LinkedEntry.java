/*
 * Maintains circular doubly linked lists inside stored records. An entry's first int is the offset
 * of the next entry and its second int is the offset of the previous one. Subclasses turn offsets
 * into DataManager addresses. A self-linked entry stands for an empty list or a detached entry.
 */
package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup CoreBLDataManagerGroup
 */
abstract class LinkedEntry {
	private static final int NEXT = 0;
	private static final int PREVIOUS = 4;

	/**
	 * Record data starts right after the two link ints.
	 */
	protected static final int DATA = 8;

	protected DataManager m_manager;

	abstract int offset2address(int offset) throws DataSourceException;

	private int getInt(int offset) throws DataSourceException {
		return m_manager.getInt(offset2address(offset));
	}

	private void setInt(int offset, int value) throws DataSourceException {
		m_manager.setInt(offset2address(offset), value);
	}

	final int nextEntry(int offset) throws DataSourceException {
		return getInt(offset + NEXT);
	}

	final void nextEntry(int offset, int value) throws DataSourceException {
		setInt(offset + NEXT, value);
	}

	final int previousEntry(int offset) throws DataSourceException {
		return getInt(offset + PREVIOUS);
	}

	final void previousEntry(int offset, int value) throws DataSourceException {
		setInt(offset + PREVIOUS, value);
	}

	final void initializeEntry(int offset) throws DataSourceException {
		nextEntry(offset, offset);
		previousEntry(offset, offset);
	}

	final void removeEntry(int offset) throws DataSourceException {
		// Both neighbour updates read this entry's own links, which stay intact until
		// initializeEntry resets them afterwards.
		nextEntry(previousEntry(offset), nextEntry(offset));
		previousEntry(nextEntry(offset), previousEntry(offset));
		initializeEntry(offset);
	}

	LinkedEntry(DataManager data) {
		m_manager = data;
	}
}
