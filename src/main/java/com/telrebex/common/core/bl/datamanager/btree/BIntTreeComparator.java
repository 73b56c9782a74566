package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * B-Tree int comparator interface.
 */

public interface BIntTreeComparator {
	/**
	 * Compare a int data value with a key.
	 * 
	 * @param data
	 *            data value
	 * @param key
	 *            key value
	 * @param mode
	 *            search mode.
	 * @return comparison result as data - key.
	 */

	int compare(int data, Object key, int mode) throws DataSourceException;
}
