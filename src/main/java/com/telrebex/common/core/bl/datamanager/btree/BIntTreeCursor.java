package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Cursor for retrieving offset values from B-trees.
 * <p>
 */

final class BIntTreeCursor implements BIntCursor {
	/**
	 * Reference to the tree where entries are returned from.
	 */

	private final BIntManager m_manager;

	/**
	 * B-tree page size.
	 */

	private final int m_size;

	/**
	 * Current page in scan.
	 */

	private int m_page;

	/**
	 * Current entry index in the page.
	 */

	private int m_index;

	/**
	 * Current offset returned value.
	 */

	private int m_offset;

	/**
	 * Create a B-Tree Cursor that references the specified page with the
	 * selected entry. Cursor is set to zero.
	 * 
	 * @param tree
	 *            B-tree object.
	 * @param page
	 *            tree page number.
	 * @param index
	 *            entry index in the page.
	 * @param offset
	 *            current offset value
	 */

	private BIntTreeCursor(BIntTree tree, int page, int index, int offset) {
		this(tree.m_manager, tree.m_size, page, index, offset);
	}

	/**
	 * Create a B-Tree Cursor that references the specified page with the
	 * selected entry. Cursor is set to zero.
	 * 
	 * @param manager
	 *            B-tree manager
	 * @param size
	 *            B-tree size
	 * @param page
	 *            tree page number.
	 * @param index
	 *            entry index in the page.
	 * @param offset
	 *            current offset value
	 */

	private BIntTreeCursor(BIntManager m_manager, int size, int page,
			int index, int offset) {
		this.m_manager = m_manager;
		this.m_size = size;
		this.m_page = page;
		this.m_index = index;
		this.m_offset = offset;
	}

	/**
	 * Create a B-Tree Cursor that references the specified page with the
	 * selected entry.
	 * 
	 * @param tree
	 *            B-tree object.
	 * @param page
	 *            tree page number.
	 * @param index
	 *            entry index in the page.
	 */

	BIntTreeCursor(BIntTree tree, int page, int index) {
		this(tree, page, index, 0);
	}

	@Override
	public BIntCursor mark() {
		return new BIntTreeCursor(m_manager, m_size, m_page, m_index, m_offset);
	}

	@Override
	public int offset() {
		return m_offset;
	}

	@Override
	public boolean hasNext() throws DataSourceException {
		// A 0 in the current slot is the end marker of the rightmost leaf.
		return (m_index < m_size && m_manager.getData(m_page, m_index) != 0)
				|| m_manager.getNext(m_page) != 0;
	}

	@Override
	public int next() throws DataSourceException {
		// m_index is the slot of the next value, so previous() after next() returns the same value
		// again.
		if (m_index < m_size) {
			int offset = m_manager.getData(m_page, m_index);

			if (offset == 0) {
				// At the end marker the index does not advance, so repeated calls keep returning
				// 0.
				return m_offset = 0;
			}
		} else {
			int page = m_manager.getNext(m_page);

			if (page == 0) {
				return m_offset = 0;
			}

			m_index = m_manager.getFirst(m_page = page);
		}

		return m_offset = m_manager.getData(m_page, m_index++);
	}

	@Override
	public boolean hasPrevious() throws DataSourceException {
		return m_index > m_manager.getFirst(m_page)
				|| m_manager.getPrevious(m_page) != 0;
	}

	@Override
	public int previous() throws DataSourceException {
		int page;

		if (m_index <= m_manager.getFirst(m_page)) {
			page = m_manager.getPrevious(m_page);

			if (page == 0) {
				return m_offset = 0;
			}

			// Entering the previous page at m_size makes --m_index read its last slot.
			m_index = m_size;
			m_page = page;
		}

		return m_offset = m_manager.getData(m_page, --m_index);
	}

	@Override
	public int greater(BIntTreeComparator comparator, Object key, int mode)
			throws DataSourceException {
		boolean found = false;

		while (!found) {
			int page, highIndex;

			if (m_index < m_size) {
				highIndex = m_size;

				// If the page's last value is not above the key, the whole page is skipped.
				// Otherwise the search finds the first value greater than the key from m_index on,
				// so equal values are passed over. On the rightmost leaf the 0 marker compares
				// greater, so 0 is returned there.
				if (BIntTree.compare(
						m_manager.getData(m_page, highIndex - 1),
						comparator, key, mode) > 0) {
					int lowIndex = m_index - 1;

					while (lowIndex + 1 < highIndex) {
						int midIndex = (lowIndex + highIndex) >>> 1;
						int midValue = m_manager.getData(m_page, midIndex);
						int diff = BIntTree.compare(midValue, comparator, key,
								mode);

						if (diff > 0) {
							highIndex = midIndex;
						} else {
							lowIndex = midIndex;
						}
					}
				}

				m_index = highIndex;
			}

			if (m_index < m_size) {
				found = true;
			} else {
				page = m_manager.getNext(m_page);
				if (page != 0) {
					m_page = page;
					m_index = m_manager.getFirst(page);
				} else {
					break;
				}
			}
		}

		return m_offset = found ? m_manager.getData(m_page, m_index++) : 0;
	}

	@Override
	public int less(BIntTreeComparator comparator, Object key, int mode)
			throws DataSourceException {
		int lowIndex;
		boolean found = false;
		int first = m_manager.getFirst(m_page);

		while (!found) {
			int page, highIndex;

			if (m_index <= first) {
				page = m_manager.getPrevious(m_page);

				if (page != 0) {
					m_index = m_size;
					first = m_manager.getFirst(m_page = page);
				} else {
					break;
				}
			}

			lowIndex = first - 1;

			// If even the first value of the page is not below the key, lowIndex stays first - 1
			// and the previous page is tried. m_index is left on the returned slot.
			if (BIntTree.compare(m_manager.getData(m_page, first), comparator,
					key, mode) < 0) {
				highIndex = m_index;

				while (lowIndex + 1 < highIndex) {
					int midIndex = (lowIndex + highIndex) >>> 1;
					int midValue = m_manager.getData(m_page, midIndex);
					int diff = BIntTree.compare(midValue, comparator, key, mode);

					if (diff < 0) {
						lowIndex = midIndex;
					} else {
						highIndex = midIndex;
					}
				}
			}

			m_index = lowIndex;
			found = m_index >= first;
		}

		return m_offset = found ? m_manager.getData(m_page, m_index) : 0;
	}
}
