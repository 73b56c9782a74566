package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;

/**
* <p>Describes a single conflict between a local change, and a set of zero
 * or more conflicting remote changes</p>
 * 
 */
public final class Conflict
{
	private final Change m_chBase;  
	private final ChangeSet m_chstConflicts;

	/**
	 * Create a new Conflict object
	 *
	 * @param	chBase			Local change on which the conflict is based
	 * @param	chstConflicts	Set of remote changes that conflict with the
	 *                          local change
	 */
	public Conflict(final Change chBase, final ChangeSet chstConflicts)
	{
		// Both are stored as passed, so later additions to chstConflicts show through
		// getConflictChanges().
		m_chBase = chBase;
		m_chstConflicts = chstConflicts;
	}

	public Change getBaseChange() { return m_chBase; }

	/**
	 * Gets a set of remote changes that conflict with the local change.
	 *
	 * @return	Set of remote changes that conflict with the local change
	 */
	public ChangeSet getConflictChanges() { return m_chstConflicts; }
}
