package com.telrebex.common.core.bl.comm.packet;

/**
 * <code>PongPacket</code> get a response from the DBE and knowing if they're still there.
 */
public final class PongPacket extends Packet
{
	/**
	 * Constructs the packet.
	 * @param nSeqNo Sequence number.
	 * @param nAckNo Acknowledge number.
	 */
	public PongPacket(short nSeqNo, short nAckNo)
	{
		// A new pong always gets a connected header of type PONG.
		super(new ConnectedHeader(PONG, nSeqNo, nAckNo));
	}

	/**
	 * Constructs the packet from an input.
	 * @param header Header.
	 */
	public PongPacket(PacketHeader header)
	{
		// The decoded header is stored as given. Its type is not checked here.
		super(header);
	}

	@Override
	public void appendToUndecorated(StringBuffer buf, int nIvl)
	{
		super.appendToUndecorated(buf, nIvl++);
	}
}
