package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.SyncException;

/** <p>Detect and resolve conflicts between local and remote changes</p>
 * 
 */
public interface ConflictManager
{
	/**
	 * <p>Find all conflicts (if any) that apply between the two specified
	 * sets of changes.</p> 
	 *
	 * @param chstLocal  	Local changes
	 * @param chstRemote  	Remote changes
	 * @return  A ConflictSet containing the conflicts; may be empty if there
	 *			were no conflicts.
	 */
	ConflictSet findConflicts(final ChangeSet chstLocal, final ChangeSet chstRemote)
		throws SyncException;

	/**
	 * <p>Resolves all conflicts in the specified conflict set.</p>
	 *  
	 * @param conflicts  A ConflictSet
	 * @return	A ConflictResolution object containing the local changes that
	 *          must be applied on the client, and the remote changes that must
	 *          be applied on the server.
	 */
	ConflictResolution resolve(final ConflictSet conflicts)
		throws SyncException;
}
