/*
 * Carries a topic string; encode writes it and the decoding constructor reads it back, so both
 * must keep the same single-string layout.
 */
package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * <code>BisBPushInfo</code> yields the topic to get to establish connectivity with a remote device.
 */
public final class BisBPushInfo implements DevicePushInfo, EncodableData
{
	private final String m_topic;

	public BisBPushInfo(String topic)
	{
		m_topic = topic;
	}

	public BisBPushInfo(EncodableInput core) throws IOException
	{
		m_topic = core.decodeString();
	}

	public String toString()
	{
		// Brackets make an empty topic visible in logs as [].
		return '[' + m_topic + ']';
	}

	public void encode(EncodableOutput core) throws IOException
	{
		core.encodeString(m_topic);
	}

	public String getTopic()
	{
		return m_topic;
	}
}
