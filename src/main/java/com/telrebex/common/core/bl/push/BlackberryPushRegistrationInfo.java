/*
 * Holds a BPAS hostname, topic and client port and turns them into bytes and back. encode() writes
 * the two strings and then the int through a ByteArrayVariableEncodableOutput. decode() wraps the
 * bytes in a VariableEncodableInput and passes it to the stream constructor, which reads the same
 * three values in the same order.
 */
package com.telrebex.common.core.bl.push;

import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayVariableEncodableOutput;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;

/**
 * BlackBerry push registration details: the BPAS hostname, the registration topic
 * and the client port, with a simple binary encoding.
 */
public class BlackberryPushRegistrationInfo
{
	private final String m_bpasHostname;
	private final String m_topic;
	private final int m_nClientPort;
	
	public BlackberryPushRegistrationInfo( String hostname, String topic, int nClientPort )
	{
		m_bpasHostname = hostname;
		m_topic = topic;
		m_nClientPort = nClientPort;
	}
	
	/**
	 * Reads hostname, topic and port in the order encode() writes them. Because it is public, a
	 * caller can also read these fields from a longer stream that is already positioned at them.
	 */
	public BlackberryPushRegistrationInfo( EncodableInput input ) throws IOException
	{
		m_bpasHostname = input.decodeString();
		m_topic = input.decodeString();
		m_nClientPort = input.decodeInt();
	}
	
	public static BlackberryPushRegistrationInfo decode( byte[] encoding ) throws IOException
	{
		// Uses the same false flag that encode() passes to its encoder, so the bytes are read with
		// the settings they were written with.
		EncodableInput input = new VariableEncodableInput( false, new ByteArrayInputStream( encoding ) );
		return new BlackberryPushRegistrationInfo( input );
	}
	
	public byte[] encode() throws IOException
	{
		ByteArrayVariableEncodableOutput encoder = new ByteArrayVariableEncodableOutput( false );
		encoder.encodeString( m_bpasHostname );
		encoder.encodeString( m_topic );
		encoder.encodeInt( m_nClientPort );
		return encoder.toByteArray();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[BlackberryPushRegistrationInfo: " + m_bpasHostname + "," + m_topic + "," + m_nClientPort + "]";
	}

	public String getBpasHostname()
	{
		return m_bpasHostname;
	}

	/**
	 * @return Returns the topic.
	 */
	public String getTopic()
	{
		return m_topic;
	}

	/**
	 * @return Returns the nClientPort.
	 */
	public int getClientPort()
	{
		return m_nClientPort;
	}

}
