package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.platform.Platform;

/** <p>The set of conflicts (if any) between a local change set and a remote
 * change set.</p>
 * 
 */
public final class ConflictSet
{
	private final IVector m_vecConflicts = Platform.createVector();

	/**
	 * Adds a conflict to the set
	 *
	 * @param	cofl	cofl to add
	 */
	public void add(Conflict cofl)
	{
		// There is no null or duplicate check, so every call adds one entry.
		m_vecConflicts.addElement(cofl);
	}

	/** Returns the number of conflicts */
	public int getConflictCount() { return m_vecConflicts.size(); }

	/**
	 * Returns the cofl with the specified ordinal offset
	 *
	 * @param	nOffset		The offset
	 * @return	The cofl at nOffset
	 */
	public Conflict getConflict(final int nOffset)
	{
		// nOffset must lie in 0..getConflictCount()-1.
		return (Conflict)m_vecConflicts.elementAt(nOffset);
	}
}
