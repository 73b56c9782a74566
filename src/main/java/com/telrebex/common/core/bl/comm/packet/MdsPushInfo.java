/*
 * Carries a port in 0 to 65535 and sends it as a two-byte short, decoding it back as unsigned.
 */
package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.Unsigned;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * <code>MdsPushInfo</code> yields the MDS port to get to establish connectivity with a remote device.
 */
public final class MdsPushInfo implements DevicePushInfo
{
	private final int m_nPort;

	public MdsPushInfo(int nPort)
	{
		// The range is what fits in an unsigned short, so encoding never loses bits.
		if (nPort < 0 || nPort > 65535)
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad listen port: " + nPort);
		m_nPort = nPort;
	}

	public MdsPushInfo(EncodableInput core) throws IOException
	{
		// Reads the short as unsigned, so port 65535, sent as -1, decodes back to 65535.
		m_nPort = Unsigned.unsignedShortToInt(core.decodeShort());
	}

	public String toString()
	{
		// Port 0 prints as ?, marking it unset.
		return "[" + (m_nPort == 0 ? "?" : Platform.toString(m_nPort)) + "]";
	}

	public void encode(EncodableOutput core) throws IOException
	{
		core.encodeShort((short) m_nPort);
	}

	public int getPort()
	{
		return m_nPort;
	}
}
