/*
 * Packs a GSID, application info, user id and device id into a byte token and parses it back.
 * encode() writes a fixed header string first, then the int, the ApplicationInfo's own encoding,
 * the user id flattened to a string, and the device id. decode() feeds the bytes to the private
 * constructor, which checks the header before reading the rest in the same order.
 */
package com.telrebex.common.core.bl.push;

import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.QualifiedID;
import com.telrebex.common.toolkit.bl.io.ByteArrayInputStream;
import com.telrebex.common.toolkit.bl.io.ByteArrayVariableEncodableOutput;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.VariableEncodableInput;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * A simple, non-native push token encoding.
 */
public class SimulatedPushToken
{
	/**
	 * Written first by encode() and compared by the stream constructor, so bytes that do not begin
	 * with it are rejected as corrupted.
	 */
	private final String MAGIC_HEADER = "in a simple world, there would be no problems";

	private final int m_gsid;
	private final ApplicationInfo m_appInfo;
	private final QualifiedID m_userId;
	private final String m_devId;

	public SimulatedPushToken(
			int m_gsid,
			ApplicationInfo m_appInfo,
			QualifiedID m_userId,
			String m_devId
			)
	{
		super();
		this.m_gsid = m_gsid;
		this.m_appInfo = m_appInfo;
		this.m_userId = m_userId;
		this.m_devId = m_devId;
	}

	private SimulatedPushToken( EncodableInput in ) throws IOException
	{
		super();
		// The header is checked before any field is read, so data that is not such a token fails
		// with IOException instead of yielding misread fields.
		if ( ! MAGIC_HEADER.equals( in.decodeString() ) )
			throw new IOException( "corrupted token" );
		
		m_gsid = in.decodeInt();
		m_appInfo = ApplicationInfo.decode( in );
		// The user id is stored as the string from flatten() and is rebuilt here with
		// QualifiedID.parse.
		m_userId = QualifiedID.parse( in.decodeString() );
		m_devId = in.decodeString();
	}
	
	/**
	 * Decode the push token encoded in a byte array previously encoded by
	 * the encode() method in this object.
	 */
	public static SimulatedPushToken decode( byte[] encoding ) throws IOException
	{
		EncodableInput input = new VariableEncodableInput( false, new ByteArrayInputStream( encoding ) );
		return new SimulatedPushToken( input );
	}

	/**
	 * Encode this token into a byte array
	 */
	public byte[] encode() throws IOException
	{
		ByteArrayVariableEncodableOutput out = new ByteArrayVariableEncodableOutput( false );
		out.encodeString( MAGIC_HEADER );
		out.encodeInt( m_gsid );
		m_appInfo.encode( out );
		out.encodeString( m_userId.flatten() );
		out.encodeString( m_devId );
		return out.toByteArray();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[SimulatedPushToken: " + CMFormat.toStringGSID( m_gsid ) + " app=" + Platform.toString( m_appInfo ) + " user=" + Platform.toString( m_userId ) + " device=" + m_devId + "]";
	}

	public int getGsid()
	{
		return m_gsid;
	}

	public ApplicationInfo getApplicationInfo()
	{
		return m_appInfo;
	}

}
