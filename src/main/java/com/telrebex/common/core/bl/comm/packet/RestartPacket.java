package com.telrebex.common.core.bl.comm.packet;

/**
 * This class implements a restart request packet carrying a nonce
 * and the current carrier.
 *
 */
public abstract class RestartPacket extends Packet {
    protected int m_nonce;                   // should use private
    protected String m_curCarrier;           // should use private
    
    /**
     * Construct a restart request packet.
     * @param hdr {@link PacketHeader} packet header
     * @param nonce for response
     * @param carrier {@link String} current carrier
     */
    public RestartPacket(PacketHeader hdr, int nonce, String carrier) {
        super(hdr);
        m_nonce     = nonce;
        m_curCarrier = carrier;
    }

    /**
     * Constructor expected to be used for decoding packet
     * @param hdr
     */
    public RestartPacket(PacketHeader hdr) {
        // This decoding constructor leaves the nonce and carrier unset; subclasses assign both
        // from the body.
        super(hdr);
    }

    /** {@inheritDoc} */
    public void appendToUndecorated(StringBuffer buf, int depth) {
        super.appendToUndecorated(buf, depth++);
        buf.append(',');
        buf.append(m_nonce);
        buf.append(',');
        // A null carrier prints as "-".
        buf.append((m_curCarrier == null) ? "-" : m_curCarrier);
    }

    /**
     * Get nonce.
     * @return int nonce
     */
    public int getNonce() {
        return m_nonce;
    }

    /** {@inheritDoc} */
    public final boolean hasMAC() {
        // Restart requests always carry a MAC, whatever the variant.
        return true;
    }
    
    /**
     * Get current carrier
     * @return {@link String} current carrier
     */
    public String getCurrentCarrier() {
        return m_curCarrier;
    }
}
