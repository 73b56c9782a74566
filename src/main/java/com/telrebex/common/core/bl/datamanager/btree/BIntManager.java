package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * BIntTree object manager interface.
 * <p/>
 */

public interface BIntManager extends BManager {
	/**
	 * Get value from a tree node.
	 * 
	 * @param node
	 *            tree node
	 * @param index
	 *            value index
	 * @return data value
	 */
	int getData(int node, int index) throws DataSourceException;

	/**
	 * Set value to a tree node.
	 * 
	 * @param node
	 *            tree node
	 * @param index
	 *            value index
	 * @param data
	 *            value to set
	 */
	void setData(int node, int index, int data) throws DataSourceException;
}
