package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * A <code>GSIDHeader</code> is a type of header, that is a "pre-view"
 * header format but has a GSID associated with it.
 */
public final class GSIDHeader extends PreviewHeader
{
	private final int m_gsid;

	/**
	 * Constructs instance for the current protocol version.
	 *
	 * @param pktType Packet type.
	 * @param gsid GSID.
	 * @param seqNo Sequence number.
	 * @param ackNo Acknowledge number.
	 */
	public GSIDHeader(int pktType, int gsid, short seqNo, short ackNo)
	{
		// New headers always use the current VERSION and zero flags. Only parsing keeps other
		// values.
		this(VERSION, (byte) 0, pktType, gsid, seqNo, ackNo);
	}

	/**
	 * Constructor for parsing.
	 *
	 * @param version Version.
	 * @param flags Flags.
	 * @param pktType Packet type.
	 * @param gsid GSID.
	 * @param seqNo Sequence number.
	 * @param ackNo Acknowledge number.
	 */
	private GSIDHeader(byte version, byte flags, int pktType, int gsid, short seqNo, short ackNo)
	{
		super(version, flags, pktType, seqNo, ackNo);
		m_gsid = gsid;
	}

	@Override
	public void appendToUndecorated(StringBuffer buf, int nIvl)
	{
		super.appendToUndecorated(buf, nIvl++);
		// DELIM is ',', matching the separators in the base text form.
		buf.append(DELIM);				
		buf.append(CMFormat.toStringGSID(m_gsid));
	}

	public int getGSID()
	{
		return m_gsid;
	}

	/**
	 * Instantiates the header from the meta-info and given reader.
	 *
	 * @param version Version.
	 * @param flags Flags.
	 * @param pktType Packet type.
	 * @param in      Input.
	 * @return New instance.
	 * @throws IOException On I/O error.
	 */
	static GSIDHeader decode(byte version, byte flags, int pktType, EncodableInput in) throws IOException
	{
		// Version, flags and type have already been read by the caller. Only gsid, sequence and
		// ack remain, in the order encode writes them after the preview part.
		final int gsid = in.decodeInt();
		final short seqNo = in.decodeShort();
		final short ackNo = in.decodeShort();
		return new GSIDHeader(version, flags, pktType, gsid, seqNo, ackNo);
	}

	/**
	 * Encodes the value.
	 *
	 * @param output Output.
	 * @throws IOException On I/O error.
	 */
	@Override
	void encode(EncodableOutput output) throws IOException
	{
		// The preview part must come first because decode expects the caller to have read it
		// already.
		super.encode(output);
		output.encodeInt(m_gsid);
		output.encodeShort(m_seqNo);
		output.encodeShort(m_ackNo);
	}
}
