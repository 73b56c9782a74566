/*
 * Pairs a device pin with a topic and turns them into bytes and back. encode() writes pin then
 * topic as strings, and decode() reads them back in that order through the private stream
 * constructor.
 */
package com.telrebex.common.core.bl.push;

import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayVariableEncodableOutput;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;

/**
 * A BlackBerry push token made of the device pin and the push topic, with a simple binary encoding.
 */
public class BlackberryPushToken
{
	private final String m_pin;
	private final String m_topic;
	
	public BlackberryPushToken( String pin, String topic )
	{
		m_pin = pin;
		m_topic = topic;
	}
	
	/**
	 * Private, so decode(byte[]) is the only way to rebuild a token from bytes. The read order
	 * must stay pin, then topic, to match encode().
	 */
	private BlackberryPushToken( EncodableInput input ) throws IOException
	{
		m_pin = input.decodeString();
		m_topic = input.decodeString();
	}
	
	public static BlackberryPushToken decode( byte[] encoding ) throws IOException
	{
		EncodableInput input = new VariableEncodableInput( false, new ByteArrayInputStream( encoding ) );
		return new BlackberryPushToken( input );
	}
	
	public byte[] encode() throws IOException
	{
		// Any change to the fields written here needs the same change in the stream constructor,
		// or decode() will misread the bytes.
		ByteArrayVariableEncodableOutput output = new ByteArrayVariableEncodableOutput( false );
		output.encodeString( m_pin );
		output.encodeString( m_topic );
		return output.toByteArray();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[BlackberryPushToken: pin=" + m_pin + " topic=" + m_topic + "]";
	}

	public String getPin()
	{
		return m_pin;
	}

	public String getTopic()
	{
		return m_topic;
	}

}
