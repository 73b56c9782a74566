package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/** The conversation ID is a tuple of client-generated (CSID; see
 * {@link #getClientConversationSubID}) and server-generated (SSID; see
 * {@link #getServerConversationSubID}) <B>sub</B> conversation IDs.
 *
 * <P>A sub ID of {@link #UNKNOWN_SUBID} means the sub ID is not known.
 */

public class ConversationID
{
    public static final int UNKNOWN_SUBID = 0;

	//
	//  Client sub conversation ID.
	//
    private int m_nClientCSID;

	//
	//  Server sub conversation ID.
	//
    private int m_nServerCSID;


	/**
	 * Reads the client sub ID and then the server sub ID, the same order encode() writes them.
	 */
	public ConversationID(final EncodableInput enc)
		throws IOException
	{
		m_nClientCSID = enc.decodeInt();
		m_nServerCSID = enc.decodeInt();
	}
	/**
	 * Copies both int sub IDs, so later changes to sidSrc do not affect this object.
	 */
	public ConversationID(final ConversationID sidSrc)
	{
		this(sidSrc.m_nClientCSID, sidSrc.m_nServerCSID);
	}
	public ConversationID(final int nClientCSID, final int nServerCSID)
	{
		m_nClientCSID = nClientCSID;
		m_nServerCSID = nServerCSID;
	}

	/** returns minimally formatted string.
	 *	For "(client)1/(server)0"; returns "1/".
	 *  For "(client)0/(server)1"; returns "/1".
	 *  For "(client)1/(server)1"; returns "1/1".
	 */
	public String toString()
	{
		// When both sub IDs are unknown the result is "/".
		final StringBuffer sb = new StringBuffer();
		if(m_nClientCSID != UNKNOWN_SUBID)
		{
			sb.append(m_nClientCSID);
		}
		sb.append('/');
		if(m_nServerCSID != UNKNOWN_SUBID)
		{
			sb.append(m_nServerCSID);
		}
		return sb.toString();
	}
	public boolean equals(final Object objOther)
	{
		if(!(objOther instanceof ConversationID))
		{
			return false;
		}
		final ConversationID sidOther = (ConversationID)objOther;
		return (m_nClientCSID == sidOther.m_nClientCSID && m_nServerCSID == sidOther.m_nServerCSID);
	}
	public int hashCode()
	{
		return (m_nClientCSID + m_nServerCSID);
	}

	public void encode(final EncodableOutput enc)
		throws IOException
	{
		enc.encodeInt(m_nClientCSID);
		enc.encodeInt(m_nServerCSID);
	}
	public int getClientConversationSubID() { return m_nClientCSID; }
	public int getServerConversationSubID() { return m_nServerCSID; }
	public long getAsLong()
	{
		return ((long)m_nClientCSID << 32) | m_nServerCSID;
	}

	// Unknown sub IDs always compare as greater
	private int compareCSID(final int nCSID1, final int nCSID2)
	{
		// Returns 1 whenever either side is unknown, even when both are. Otherwise it returns the
		// difference, so 5 against 3 gives 2.
		return (nCSID1 != UNKNOWN_SUBID && nCSID2 != UNKNOWN_SUBID)? nCSID1 - nCSID2: 1;
	}
	public int compareClientConversationSubID(final ConversationID sidOther)
	{
		return compareCSID(m_nClientCSID, sidOther.m_nClientCSID);
	}
	public int compareServerConversationSubID(final ConversationID sidOther)
	{
		return compareCSID(m_nServerCSID, sidOther.m_nServerCSID);
	}
	/** Treats input as a server-generated sub ID */
	public int compareServerConversationSubID(final int nSSID)
	{
		return compareCSID(m_nServerCSID, nSSID);
	}

}
