package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * This class implements the spcm connect packet header, which carries
 * a source server id followed by an authentication code.
 *
 */
public class SpcmConnectHeader extends PreviewHeader {
    private final String m_srcServerId;
    private final int m_authenCode;
    
    /**
     * Construct a new spcm connect packet header.
     * @param srcServerId {@link String} source server id
     * @param authenCode auth code
     * @throws IllegalArgumentException for invalid arguments
     */
    public SpcmConnectHeader(String srcServerId, int authenCode) {
        // Outgoing headers always use this platform's preferred version, no flags, packet type 9
        // and zero sequence and ack numbers; type 9 is the value PreviewHeader.decode routes to
        // this class.
        super(VERSION, (byte)0x0, 9, (short)0, (short)0);
        m_srcServerId = srcServerId;
        m_authenCode = authenCode;
    }

    /**
     * Decode a spcm connect packet header from the specified input.
     * @param ver protocol version
     * @param flags packet flags
     * @param pktType packet type
     * @param in {@link EncodableInput} header input
     * @throws IOException for decode error
     */

    SpcmConnectHeader(byte ver, byte flags, int pktType, EncodableInput in)
            throws IOException {
        // This header has no sequence or ack numbers on the wire, so both are fixed at 0 on decode
        // as well.
        super(ver, flags, pktType, (short)0, (short)0);
        // Reading continues right after the type byte that PreviewHeader.decode has consumed.
        m_srcServerId = in.decodeString();
        m_authenCode = in.decodeInt();
    }

    /** {@inheritDoc} */
    public void encode(EncodableOutput out)
        throws IOException
    {
        // The version/flags byte and type byte come first; server id then auth code must follow in
        // the order the decoding constructor reads them.
        super.encode(out);
        out.encodeString(m_srcServerId);
        out.encodeInt(m_authenCode);
    }
    
    /**
     * Get source server id.
     * @return {@link String} the sever id
     */
    public String getSourceServerId() {
        return m_srcServerId;
    }

    /**
     * Get authentication code.
     * @return int the auth code
     */
    public int getAuthenticationCode() {
        return m_authenCode;
    }

}
