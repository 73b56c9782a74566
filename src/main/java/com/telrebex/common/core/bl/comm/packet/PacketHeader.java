package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Connectivity information is exchanged using a Packet Header.
 */
public abstract class PacketHeader extends AbstractToStringable
{
	static final char DELIM = ',';
	/**
	 * Package-visible so subclasses write them directly in encode.
	 */
	final int m_pktType;
	final short m_seqNo, m_ackNo;

	/**
	 * Constructor.
	 *
	 * @param pktType Packet type.
	 * @param seqNo Sequence number.
	 * @param ackNo Acknowledge number.
	 */
	PacketHeader(int pktType, short seqNo, short ackNo)
	{
		m_pktType = pktType;
		m_seqNo = seqNo;
		m_ackNo = ackNo;
	}

	@Override
	protected int getFormatFlags()
	{
		return 1;
	}

	@Override
	public void appendToUndecorated(StringBuffer buf, int nIvl)
	{
		// Text form is "TYPE,seq,ack". Unknown types print as "???(n)".
		super.appendToUndecorated(buf, nIvl++);
		buf.append(Packet.toStringPacketType(m_pktType));
		buf.append(',');
		buf.append(CMFormat.toStringSeqNo(m_seqNo));
		buf.append(',');
		buf.append(CMFormat.toStringSeqNo(m_ackNo));
	}

	/**
	 * Retrieves the packet type.
	 *
	 * @return Packet type.
	 */
	public int getPacketType()
	{
		return m_pktType;
	}

	/**
	 * Retrieves the sequence number.
	 *
	 * @return Sequence number.
	 */
	public short getSeqNo()
	{
		return m_seqNo;
	}

	/**
	 * Retrieves the ack number.
	 *
	 * @return Ack number.
	 */
	public short getAckNo()
	{
		return m_ackNo;
	}

	/**
	 * Encodes the value.
	 *
	 * @param output Output.
	 * @throws IOException On I/O error.
	 */
	abstract void encode(EncodableOutput output) throws IOException;
}
