/*
 * Holds the message, type and cause of a client disconnect, and builds a new
 * CMDisconnectedException from them on each request.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMDisconnectedException;
import com.telrebex.common.toolkit.bl.comm.CMDisconnectedExceptionErrorCodes;

public final class ClientDisconnectedInfo
{
	private final String m_msg;
	private final int m_type;
	private final Exception m_e;

	public ClientDisconnectedInfo(String sMsg)
	{
		this(sMsg, CMDisconnectedExceptionErrorCodes.GENERIC, null);
	}

	public ClientDisconnectedInfo(String sMsg, int nType, Exception e)
	{
		m_msg = sMsg;
		m_type = nType;
		m_e = e;
	}

	/**
	 * The module name prefixes the message. For example, "System recv" and "Closed by remote side"
	 * give "System recv: Closed by remote side", and a null message leaves only the module name.
	 */
	public CMDisconnectedException createCMDisconnectedException(String sModuleName)
	{
		return new CMDisconnectedException(m_type, sModuleName + 
			(m_msg != null? (": " + m_msg): ""), m_e);
	}
}
