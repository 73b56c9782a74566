package com.telrebex.common.core.bl.datamanager.btree;

/**
 * Offset insert result container.
 */

class BIntTreeInsertResult extends BTreeResult {
	/**
	 * True when the item is inserted in the tree.
	 */

	boolean m_isInserted;
	
	/**
	 * Inserted or offset data position.
	 */

	int m_offset;

	/**
	 * Overflow page when the local page overflows.
	 */

	int m_overflowPage;
}
