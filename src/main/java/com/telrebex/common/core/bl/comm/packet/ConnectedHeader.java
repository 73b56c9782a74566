package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Connected headers assume connectivity with the peer device.
 * They also assume that the sequence numbers correspond to
 * the same sequence numbers that already have received
 * <code>START_ACK</code> and <code>RESTART</code> packets.
 */
public final class ConnectedHeader extends PacketHeader
{
	/**
	 * Constructs the header.
	 *
	 * @param nPacketType Packet type.
	 * @param nSeqNo Sequence number.
	 * @param nAckNo Ack number.
	 */
	public ConnectedHeader(int nPacketType, short nSeqNo, short nAckNo)
	{
		// Connected headers carry only type, sequence and ack number, with no version or flags.
		super(nPacketType, nSeqNo, nAckNo);
	}

	/**
	 * Instantiates the header from the input.
	 *
	 * @param core Input.
	 * @return Header.
	 * @throws IOException On I/O error.
	 */
	public static ConnectedHeader decode(EncodableInput core)
			throws IOException
	{
		// The byte cast sign-extends, so type values 128 to 255 come back negative. The read order
		// is type, sequence, then ack, the same order encode writes.
		final int nPacketType = (byte) core.decodeByte();
		final short nSeqNo = core.decodeShort();
		final short nAckNo = core.decodeShort();
		return new ConnectedHeader(nPacketType, nSeqNo, nAckNo);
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
		// The order must match decode above. Changing it breaks the wire format in both
		// directions.
		output.encodeByte(m_pktType);
		output.encodeShort(m_seqNo);
		output.encodeShort(m_ackNo);
	}
}
