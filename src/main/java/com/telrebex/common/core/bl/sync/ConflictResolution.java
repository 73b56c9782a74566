package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.ChangeSet;

/**
 * <p>Describes the resulting set of local (apply changes) and remote (send to
* server) updates that must take place to bring both clients and server to a 
* consistent state.</p>
 * 
 */
public final class ConflictResolution
{
	/**
	 * These are the values toStringResolveType names. Any other byte prints as "???(n)", for
	 * example "???(7)".
	 */
	public static final byte MERGE_RESOLVE = 1;
	public static final byte SERVER_RESOLVE = 2;
	public static final byte LATEST_RESOLVE = 3;

	private final ChangeSet m_chstLocal;
	private final ChangeSet m_chstRemote;
	private final int[] m_aExpireChangeIDs;

	/**
	 * Create a new object
	 *
	 * @param	chstLocal	Local changes that the client must apply to get to a
	 * 	                    consistent state.
	 * @param	chstRemote	Remote changes that the server must apply to get to
	 *                      a consistent state.
	 * @param	aExpiredChangeIDs	Ids of change sets that must never be
	 *                      	submitted again by the client.
	 */
	public ConflictResolution(final ChangeSet chstLocal, final ChangeSet chstRemote, final int[] aExpiredChangeIDs)
	{
		// All three references are kept as passed and may be null. The getters return them
		// unchanged, so edits to the caller's array show through getExpireChangeIDs().
		m_chstLocal = chstLocal;
		m_chstRemote = chstRemote;
		m_aExpireChangeIDs = aExpiredChangeIDs;
	}

	public static String toStringResolveType(final byte bResolveType)
    {
    	String sRet;
        switch(bResolveType)
        {
        case MERGE_RESOLVE:
        	sRet = "MERGE"; break;
        case SERVER_RESOLVE:
        	sRet = "SERVER"; break;
        case LATEST_RESOLVE:
        	sRet = "LATEST"; break;
       	default:
       		sRet = "???(" + bResolveType + ')'; break;
        }
        return sRet;
    }

	/** 
	 * <p>Gets the set of local (apply changes) updates from the resolution.</p>
	 *
	 * @return	The local changes for the client
	 */
	public ChangeSet getLocalUpdates() { return m_chstLocal; }

	/** 
	 * <p>Gets the set of remote (send to server) updates from the resolution.</p>
	 *
	 * @return	The remote changes for the server
	 */
	public ChangeSet getRemoteUpdates() { return m_chstRemote; }

	/** 
	 * <p>Gets the set of (local) change IDs whose changes should never be
	 * submitted by the client.</p>
	 *
	 * @return	Array of change IDs supplied by this class' caller when
	 *			constructing resolutions.
	 */
	public int[] getExpireChangeIDs() { return m_aExpireChangeIDs; }
}
