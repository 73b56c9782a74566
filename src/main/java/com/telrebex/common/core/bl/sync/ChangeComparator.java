package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.Change;

/**
 * <p>Compares {@link Change} objects against a reference change set via
 * {@link #setChange(Change)}.</p>
 */
interface ChangeComparator
{
	/**
	 * setChange fixes the reference change that later compare calls are measured against.
	 */
	void setChange(Change change);
	int compare(Change chMatch);
}
