package com.telrebex.common.core.bl.comm.packet;

/**
 * <code>PingPacket</code> get a response from the EE and knowing if they're still there.
 */
public final class PingPacket extends Packet
{
	/**
	 * Constructs the packet.
	 * @param nSeqNo Sequence number.
	 * @param nAckNo Acknowledge number.
	 */
	public PingPacket(short nSeqNo, short nAckNo)
	{
		// A new ping always gets a connected header of type PING.
		super(new ConnectedHeader(PING, nSeqNo, nAckNo));
	}

	/**
	 * Constructs the packet from an input.
	 * @param header Header.
	 */
	public PingPacket(PacketHeader header)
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
