package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Data <code>DataAckPacket</code> indicates to the DBE that
 * a data packet has been received.
 */
public final class DataAckPacket extends Packet
{
	/**
	 * Constructs the packet.
	 * @param header Packet header.
	 */
	public DataAckPacket(ConnectedHeader header)
	{
		// For building outgoing acks from a connected header.
		super(header);
	}

	/**
	 * Constructs the packet from a decoded header.
	 * @param header Packet header.
	 * @throws IOException on I/O exception.
	 */
	public DataAckPacket(PacketHeader header) throws IOException
	{
		// For decoding. Any header subclass is accepted and stored as given.
		super(header);
	}
}
