package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * A value cursor for retrieving entries from a B-tree.
 * <p>
 */

public interface BIntCursor {
	/**
	 * Mark current position.
	 */
	public BIntCursor mark();

	/**
	 * Get offset of current value.
	 * 
	 * @return offset value
	 */
	public int offset();

	/**
	 * Determine if there is an next value.
	 * 
	 * @return true when there is a next value
	 */
	public boolean hasNext() throws DataSourceException;

	/**
	 * Get next offset value.
	 * 
	 * @return offset value or zero when cursor return an empty offset value
	 */
	public int next() throws DataSourceException;

	/**
	 * Determine if there is a previous value.
	 * 
	 * @return true when there is a previous value
	 */
	public boolean hasPrevious() throws DataSourceException;

	/**
	 * Get previous offset value.
	 * 
	 * @return offset value or zero when cursor return an empty offset value
	 */
	public int previous() throws DataSourceException;

	/**
	 * Find next offset value that is greater than the specified key.
	 * 
	 * @param comparator
	 *            offset value comparator
	 * @param key
	 *            key value
	 * @param flags
	 *            comparator flags
	 * @return offset value that is greater than the specified key or zero.
	 */
	public int greater(BIntTreeComparator comparator, Object key, int flags)
			throws DataSourceException;

	/**
	 * Find previous offset value that is less than the specified key.
	 * 
	 * @param comparator
	 *            offset value comparator
	 * @param key
	 *            key value
	 * @param flags
	 *            comparator flags
	 * @return offset value that is less than the specified key or zero.
	 */
	public int less(BIntTreeComparator comparator, Object key, int flags)
			throws DataSourceException;
}
