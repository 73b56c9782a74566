package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.IntInsertableData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Indexed B-tree.
 */

public final class BIntTree {
	/**
	 * BTree manager.
	 */

	final BIntManager m_manager;

	/**
	 * B-tree page size defined as the number of data items inside a page.
	 */

	final int m_size;

	/**
	 * The value is (page size - 1).
	 */

	private final int m_size1;

	/**
	 * The value is (page size - 2).
	 */

	private final int m_size2;

	/**
	 * Half size value.
	 */

	private final int m_half;

	/**
	 * Create a B-tree page and back link one value. Backward linking serves for
	 * locating neighboring leaf pages.
	 * 
	 * @param left
	 *            left page reference.
	 * @param data
	 *            data value to insert.
	 * @return B-tree page that contains 1 value and a possible back link to the
	 *         left page.
	 */

	private int create(int left, int data) throws DataSourceException {
		// Root made after the old root split. Slot m_size2 takes data, the new lower-half page,
		// and the last slot takes left, the old root, so the new root has two children and first
		// index m_size2.
		int page = m_manager.create(false, m_size2);
		m_manager.setData(page, m_size2, data);
		m_manager.setData(page, m_size1, left);
		return page;
	}

	/**
	 * Create a B-tree page.
	 * 
	 * @param data
	 *            data value to insert then the B-tree page will be a leaf.
	 * @return B-tree page that contains 1 value and an empty back link field.
	 */

	private int create(int data) throws DataSourceException {
		// The 0 in the last slot compares greater than every key (see compare). The rightmost leaf
		// always ends with it, so a search from the root never runs past a page.
		int page = m_manager.create(true, m_size2);
		m_manager.setData(page, m_size2, data);
		m_manager.setData(page, m_size1, 0);
		return page;
	}

	/**
	 * Every page has the same structure. Data values are stored from the
	 * beginning to the end of a page and are ordered by value or key reference.
	 * The last slot is reserved for the page pointer that is at the right of
	 * the previous reference in the page.
	 * 
	 * @param page
	 *            tree page to search in.
	 * @param comparator
	 *            to value comparator.
	 * @param key
	 *            original key value that is currently folded into the tree.
	 * @param mode
	 *            key search mode
	 * @return a B-tree cursor positioned at the first entry not less than the
	 *         given key.
	 */

	private BIntCursor find(int page, BIntTreeComparator comparator,
			Object key, int mode) throws DataSourceException {
		boolean isLeaf = m_manager.isLeaf(page);

		int index = find(page, isLeaf, comparator, key, mode, null);

		// The child chosen is the first one whose largest value is not less than the key. On a
		// leaf, next() returns the value found: the first not less than the key, or some equal
		// value when there are duplicates.
		return isLeaf ? new BIntTreeCursor(this, page, index) : find(
				m_manager.getData(page, index), comparator, key, mode);
	}

	/**
	 * Find first data item stored in a B-tree.
	 * 
	 * @param page
	 *            tree page.
	 * @return a B-tree cursor referencing the first entry stored in the tree
	 *         that is on the leaf level.
	 */

	private BIntCursor first(int page) throws DataSourceException {
		int index = m_manager.getFirst(page);
		return m_manager.isLeaf(page) ? new BIntTreeCursor(this, page, index)
				: first(m_manager.getData(page, index));
	}

	/**
	 * Find last data item stored in a B-tree.
	 * 
	 * @param page
	 *            tree page.
	 * @return a B-tree cursor referencing the last entry stored in the tree
	 *         that is on the leaf level. This cursor will be invalid when the
	 *         next method is called.
	 */

	private BIntCursor last(int page) throws DataSourceException {
		// On the rightmost leaf slot m_size1 holds the 0 end marker, so previous() on this cursor
		// yields the real last value.
		return m_manager.isLeaf(page) ? new BIntTreeCursor(this, page, m_size1)
				: last(m_manager.getData(page, m_size1));
	}

	/**
	 * Remove free space by moving first values to the left and increasing first
	 * page index.
	 * 
	 * @param page
	 *            tree page
	 * @param index
	 *            insertion index position
	 * @return true when a free space was found, false when there was no free
	 *         space and a split operation is required.
	 */

	private boolean insert(int page, int index) throws DataSourceException {
		boolean ok;
		int first = m_manager.getFirst(page);

		// Free slots exist only below first. Values first..index-1 move one slot left, so the new
		// value belongs at index - 1. Example: first 5, index 7 moves slots 5 and 6 to 4 and 5,
		// and the new value goes to 6.
		if (first > 0) {
			m_manager.copy(page, first, page, first - 1, index - first);
			m_manager.setFirst(page, first - 1);
			ok = true;
		} else {
			ok = false;
		}

		return ok;
	}

	/**
	 * Split a page and insert a data value into the tree.
	 * 
	 * @param page
	 *            page to split.
	 * @param leaf
	 *            new page leaf mode.
	 * @param index
	 *            index where the data value will be inserted.
	 * @param data
	 *            data value to insert.
	 * @return new created page.
	 */

	private int insert(int page, boolean leaf, int index, int data)
			throws DataSourceException {
		// Called only on a full page (first 0). The new page gets the m_half lowest of the m_size
		// + 1 values, at slots m_half..m_size1. The old page keeps m_half + 1 values at m_half -
		// 1..m_size1. Example with m_size 8: 9 values become 4 in overflow slots 4..7 and 5 in
		// page slots 3..7. This relies on m_size being even.
		int overflow = m_manager.create(leaf, m_half);

		if (index < m_half) {
			m_manager.copy(page, 0, overflow, m_half, index);
			m_manager.setData(overflow, m_half + index, data);
			m_manager.copy(page, index, overflow, m_half + index + 1, m_half
					- index - 1);
		} else {
			m_manager.copy(page, 0, overflow, m_half, m_half);
			// Values below index move left by one, opening slot index - 1 in the part that stays.
			m_manager.copy(page, m_half, page, m_half - 1, index - m_half);
			m_manager.setData(page, index - 1, data);
		}

		m_manager.setFirst(page, m_half - 1);
		// Zero the m_half - 1 slots whose values moved out, so free slots read as 0.
		m_manager.clear(page, 0, m_half - 1);

		return overflow;
	}

	/**
	 * Insert a data item into a subtree.
	 * 
	 * @param page
	 *            subtree page.
	 * @param comparator
	 *            key comparator.
	 * @param mode
	 *            key insertion mode.
	 * @param insertable
	 *            insertable data for the entry to insert into a tree and keep
	 *            in the key slot of the B-tree pages.
	 * @return tree page where the entry has to be inserted and the number of
	 *         items to move to the next page.
	 */

	private BIntTreeInsertResult insert(int page, BIntTreeComparator comparator,
			int mode, IntInsertableData insertable) throws DataSourceException {
		BIntTreeInsertResult result;
		int index;

		if (m_manager.isLeaf(page)) {
			result = new BIntTreeInsertResult();

			index = find(page, true, comparator, insertable, mode, result);

			// A match leaves the tree unchanged and reports the existing value. With mode 2 a
			// missing key is not inserted and m_offset stays 0.
			if (result.m_found) {
				insertable.existingData(result.m_offset = m_manager.getData(
						page, index));
			} else if (mode != 2) {
				int overflow = 0;

				result.m_isInserted = true;

				if (insert(page, index)) {
					m_manager.setData(page, index - 1, result.m_offset = insertable.newData());
				} else {
					overflow = insert(page, true, index, result.m_offset = insertable.newData());

					// The overflow page holds the lower values, so it joins the leaf chain just
					// before page: left, overflow, page.
					int left = m_manager.getPrevious(page);

					m_manager.setPrevious(overflow, left);
					m_manager.setNext(overflow, page);

					if (left != 0) {
						m_manager.setNext(left, overflow);
					}

					m_manager.setPrevious(page, overflow);

					result.m_overflowPage = overflow;
				}
			}
		} else {
			index = find(page, false, comparator, insertable, mode, null);

			result = insert(m_manager.getData(page, index), comparator, mode, insertable);

			// The child's new lower page must be referenced just before the child, which
			// insert(page, index) does by writing at index - 1. If this page is full as well, the
			// split moves up and the caller sees m_overflowPage.
			if (result.m_isInserted && result.m_overflowPage != 0) {
				int reference = result.m_overflowPage;

				result.m_overflowPage = 0;

				if (insert(page, index)) {
					m_manager.setData(page, index - 1, reference);
				} else {
					result.m_overflowPage = insert(page, false, index, reference);
				}
			}
		}

		return result;
	}

	/**
	 * Remove an item inside a B-tree page.
	 * 
	 * @param page
	 *            B tree page to process.
	 * @param first
	 *            first item index.
	 * @param index
	 *            index of item to remove.
	 * @return new first item index.
	 */

	private int remove(int page, int first, int index)
			throws DataSourceException {
		// Values first..index-1 move one slot right over index, and the freed slot first is
		// zeroed. Example: first 3, index 5 moves slots 3 and 4 to 4 and 5.
		m_manager.copy(page, first, page, first + 1, index - first);
		m_manager.setData(page, first, 0);
		first++;
		m_manager.setFirst(page, first);

		return first;
	}

	/**
	 * Search a subtree for the specified key value and remove it when present.
	 * Move data items when page underflows and merge neighboring pages. The
	 * removal process part propagates backward from the removed node to the
	 * root.
	 * 
	 * @param page
	 *            subtree page.
	 * @param comparator
	 *            key comparator.
	 * @param key
	 *            data value to delete.
	 * @param mode
	 *            key deletion mode.
	 * @return removal result, including whether the page underflows.
	 */

	private BTreeRemoveResult remove(int page, BIntTreeComparator comparator,
			Object key, int mode) throws DataSourceException {
		// A page underflows when it holds fewer than m_half values (first > m_half). It gets there
		// by losing one value from exactly m_half, so an underflowing kid holds m_half - 1 values
		// at m_half + 1..m_size1. The copy lengths below depend on that.
		int first = m_manager.getFirst(page);
		BTreeRemoveResult result;

		if (m_manager.isLeaf(page)) {
			result = new BTreeRemoveResult();

			int index = find(page, true, comparator, key, mode, result);

			if (result.m_found) {
				first = remove(page, first, index);
			}
		} else {
			int index = find(page, false, comparator, key, mode, null);
			int kid = m_manager.getData(page, index);

			result = remove(kid, comparator, key, mode);

			if (result.m_isUnderflow) {
				// The kid uses its right sibling unless it is the last reference, which uses its
				// left sibling.
				if (index < m_size1) {
					int sibling = m_manager.getData(page, index + 1);
					int group = m_manager.getFirst(sibling);

					if (group < m_half) {
						// The sibling has more than m_half values, so borrow half its surplus
						// rounded up. Example with m_size 8: group 1 (7 values) gives copy 2, so
						// the kid goes from 3 to 5 values and the sibling from 7 to 5.
						int copy = ((m_half - group) + 1) >>> 1;

						m_manager.setFirst(sibling, group + copy);
						m_manager.setFirst(kid, m_manager.getFirst(kid) - copy);
						// The kid's values slide left by copy, and the sibling's lowest values
						// fill its end, because the right sibling holds the larger keys.
						m_manager.copy(kid, m_half + 1, kid, m_half + 1 - copy, m_half - 1);

						m_manager.copy(sibling, group, kid, m_size - copy, copy);
						m_manager.clear(sibling, group, copy);
					} else {
						int previous, next;

						// Merge. The sibling holds exactly m_half values. The kid's m_half - 1
						// values go in front of them at 1..m_half - 1, giving m_size - 1 values
						// with first 1. Dropping the kid's reference may make this page underflow
						// in turn.
						m_manager.setFirst(sibling, 1);
						m_manager.copy(kid, m_half + 1, sibling, 1, m_half - 1);

						first = remove(page, first, index);

						previous = m_manager.getPrevious(kid);
						next = m_manager.getNext(kid);

						if (previous != 0) {
							m_manager.setNext(previous, next);
						}

						if (next != 0) {
							// A next link that is not the sibling means the leaf chain and the
							// parent disagree. The exception comes before the kid is deleted.
							if (next != sibling) {
								throw new DataSourceException(next + " != "
										+ sibling);
							}

							m_manager.setPrevious(next, previous);
						}

						m_manager.delete(kid);
					}
				} else {
					int sibling = m_manager.getData(page, index - 1);
					int group = m_manager.getFirst(sibling);

					if (group < m_half) {
						// The sibling's largest copy values go in front of the kid's values. They
						// are read out before the rest of the sibling shifts right over them, so
						// this order of copies must stay.
						int copy = ((m_half - group) + 1) >>> 1;

						m_manager.setFirst(sibling, group + copy);
						m_manager.setFirst(kid, m_manager.getFirst(kid) - copy);
						m_manager.copy(sibling, m_size - copy, kid, m_half + 1
								- copy, copy);
						m_manager.copy(sibling, group, sibling, group + copy,
								m_size - group - copy);
						m_manager.clear(sibling, group, copy);
					} else {
						int previous, next;

						m_manager.setFirst(kid, 1);
						// Merge into the kid. The sibling's m_half values go to 1..m_half, ahead
						// of the kid's values at m_half + 1.., and the sibling's reference at
						// index - 1 is removed.
						m_manager.copy(sibling, m_half, kid, 1, m_half);

						first = remove(page, first, index - 1);

						previous = m_manager.getPrevious(sibling);
						next = m_manager.getNext(sibling);

						if (previous != 0) {
							m_manager.setNext(previous, next);
						}

						if (next != 0) {
							if (next != kid) {
								throw new DataSourceException(next + " != "
										+ kid);
							}

							m_manager.setPrevious(next, previous);
						}

						m_manager.delete(sibling);
					}
				}
			}
		}

		// Uses this page's first after any child merge has removed a reference.
		result.m_isUnderflow = (first > m_half);

		return result;
	}

	/**
	 * Find first data value where the specified key is greater than the actual
	 * one or equalTo the actual one whether the equalTo is true.
	 * 
	 * @param page
	 *            subtree page.
	 * @param leaf
	 *            true when the page is a leaf.
	 * @param comparator
	 *            data value comparator.
	 * @param key
	 *            key value.
	 * @param mode
	 *            key insertion or search mode.
	 * @param result
	 *            object to set the data found in
	 * @return first matching data index to compare with the un-folded key value
	 *         in the extension stored by the tree.
	 */

	private int find(int page, boolean leaf, BIntTreeComparator comparator,
			Object key, int mode, BTreeResult result)
			throws DataSourceException {
		// Binary search over first..m_size1. It returns the lowest index whose value compares >=
		// 0, or stops at the first equal value probed. m_found is set only on equality, and result
		// may be null. The sentinel keeps the returned index below m_size.
		int lowIndex = m_manager.getFirst(page) - 1;
		int highIndex = m_size;

		while (lowIndex + 1 < highIndex) {
			int midIndex = (lowIndex + highIndex) >>> 1;
			int midValue = m_manager.getData(page, midIndex);

			if (!leaf) {
				// descend to the last value of the leaf below this reference
				boolean isLeaf;
				do {
					isLeaf = m_manager.isLeaf(midValue);
					midValue = m_manager.getData(midValue, m_size1);
				} while (!isLeaf);
			}

			// Inner pages store only references, so each reference is compared by the largest
			// value of its subtree.
			int diff = compare(midValue, comparator, key, mode);

			if (diff < 0) {
				lowIndex = midIndex;
			} else if (diff > 0) {
				highIndex = midIndex;
			} else {
				if (result != null) {
					result.m_found = true;
				}

				highIndex = midIndex;

				break;
			}
		}

		return highIndex;
	}

	// ********************************************************************
	// static utiltity methods
	// ********************************************************************

	/**
	 * Compare an offset value with a given key.
	 * 
	 * @param offset
	 *            offset value
	 * @param comparator
	 *            offset comparator
	 * @param key
	 *            key value
	 * @param mode
	 *            search mode
	 * @return -1, 0 or 1
	 */

	static int compare(int offset, BIntTreeComparator comparator, Object key,
			int mode) throws DataSourceException {
		// 0 marks an empty slot or the end marker, so it sorts after every key. A null key sorts
		// before every stored value, so stored values must be nonzero.
		if (offset == 0) {
			return 1;
		} else if (key == null) {
			return -1;
		} else {
			return comparator.compare(offset, key, mode);
		}
	}

	// ********************************************************************
	// creation and public API services
	// ********************************************************************

	/**
	 * Create a B-tree with a data manager and a root reference.
	 * 
	 * @param dataManager
	 *            object
	 * @param root
	 *            object
	 */

	public BIntTree(DataManager dataManager, DataRoot root) throws DataSourceException {
		this(new BIntTreeManager(dataManager, root));
	}

	/**
	 * Create a B-tree with an object manager.
	 * 
	 * @param manager
	 *            object manager for the persistent B-tree.
	 */

	public BIntTree(BIntManager manager) {
		m_manager = manager;
		m_size = manager.getDataSize();
		m_size1 = m_size - 1;
		m_size2 = m_size - 2;
		// The manager keeps the slot count even, so m_half is an exact half.
		m_half = m_size >>> 1;
	}

	/**
	 * Insert an offset value in the B-tree. Use a comparator and and a
	 * key-search insertion mode to insert into the tree.
	 * 
	 * @param comparator
	 *            offset value comparator.
	 * @param mode
	 *            key search mode.
	 * @param insertable
	 *            insertable data for the entry to insert into a tree and keep
	 *            in the key slot of the B-tree pages.
	 * @return offset of the new or already existing entry, or zero when
	 *         nothing was inserted.
	 */

	public int insert(BIntTreeComparator comparator, int mode,
			IntInsertableData insertable) throws DataSourceException {
		int offset;
		int root = m_manager.getRoot();

		// A negative root means an empty tree.
		if (root < 0 && mode == 2) {
			offset = 0;
		} else if (root < 0) {
			offset = insertable.newData();
			m_manager.setRoot(create(offset));
		} else {
			BIntTreeInsertResult result = insert(root, comparator, mode,
					insertable);

			if (result.m_overflowPage != 0) {
				// The root split, so the tree grows one level: the new root holds the overflow
				// page and the old root.
				m_manager.setRoot(create(root, result.m_overflowPage));
			}

			offset = result.m_offset;
		}

		return offset;
	}

	/**
	 * Remove an offset value from the B-tree.
	 * 
	 * @param comparator
	 *            offset value comparator.
	 * @param key
	 *            key value to remove from the B-tree.
	 * @return true when the key is actually removed form the tree.
	 */

	public boolean remove(BIntTreeComparator comparator, Object key)
			throws DataSourceException {
		boolean removed;
		int root = m_manager.getRoot();

		if (root < 0) {
			removed = false;
		} else {
			BTreeRemoveResult result = remove(root, comparator, key, 1);
			// A root left with only slot m_size1 is either a leaf holding just the 0 end marker,
			// so the tree is empty, or an inner page whose single child becomes the root. A root
			// with more slots may stay below m_half.
			if (result.m_isUnderflow && m_manager.getFirst(root) == m_size1) {
				m_manager
						.setRoot(m_manager.isLeaf(root) ? -1 : m_manager.getData(root, m_size1));
				m_manager.delete(root);
			}

			removed = result.m_found;
		}

		return removed;
	}

	/**
	 * Scan and return the first offset entry in the B-tree.
	 * 
	 * @return offset entry cursor.
	 */

	public BIntCursor first() throws DataSourceException {
		int root = m_manager.getRoot();
		return root < 0 ? null : first(root);
	}

	/**
	 * Scan and return the last offset entry in the B-tree.
	 * 
	 * @return offset entry cursor.
	 */

	public BIntCursor last() throws DataSourceException {
		int root = m_manager.getRoot();
		return root < 0 ? null : last(root);
	}

	/**
	 * Scan the B-tree using the specified comparator and key value to locate
	 * the first entry that is not less than the given key.
	 * 
	 * @param comparator
	 *            offset value comparator.
	 * @param key
	 *            key to compare with.
	 * @param mode
	 *            key search mode.
	 * @return offset entry cursor.
	 */

	public BIntCursor find(BIntTreeComparator comparator, Object key, int mode)
			throws DataSourceException {
		int root = m_manager.getRoot();
		return root < 0 ? null : find(root, comparator, key, mode);
	}

	/**
	 * Clear a page. put the page on the free list and clear all sub pages if it
	 * is not a leaf.
	 * 
	 * @param page
	 *            B-Tree page.
	 */

	private void clear(int page) throws DataSourceException {
		if (!m_manager.isLeaf(page)) {
			int index = m_manager.getFirst(page);
			// Children are deleted depth-first before their parent page.
			while (index < m_size) {
				clear(m_manager.getData(page, index));
				index++;
			}
		}
		m_manager.delete(page);
	}

	/**
	 * Clear and empty the B-tree.
	 */

	public void clear() throws DataSourceException {
		int root = m_manager.getRoot();
		if (root >= 0) {
			clear(root);
			m_manager.setRoot(-1);
		}
	}
}
