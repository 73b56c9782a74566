package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * This class implements a restart acknowledgment packet.
 * 
 * <p><b>Error Codes: </b>
 * <ul>
 * <li> 0: Success
 * <li> 1: Bad or expired GSID
 * <li> 2: Bad nonce
 * <li> 3: Bad sequence number
 * <li> 4: Bad acknowledgment number
 * <li> 64: Incompatible version
 * <li> 65: Unspecified error
 * </ul>
 * </p>
 *
 */
public abstract class RestartAckPacket extends Packet {
    /**
     * The error code is written with encodeByte, so every code must fit in one byte; the listed
     * codes all do.
     */
    private final int m_errCode;
    public static final int ERR_SUCCESS             = 0;
    public static final int ERR_BAD_GSID            = 1;
    public static final int ERR_BAD_NONCE           = 2;
    public static final int ERR_BAD_SEQNO           = 3;
    public static final int ERR_BAD_ACKNO           = 4;
    public static final int ERR_BAD_VERSION         = 64;
    public static final int ERR_UNKNOWN             = 65;

    /**
     * Nonce for response.
     */
    protected int m_nonce;                   // should use private

    /**
     * Construct an acknowledgment packet from the specified parameters.
     * @param hdr {@link ConnectedHeader} packet header
     * @param errCode error code represented by an int
     * @param nonce for response
     */
    public RestartAckPacket(ConnectedHeader hdr, int errCode, int nonce)
    {
        super(hdr);

        m_errCode = errCode;
        m_nonce = nonce;
    }

    /**
     * Decode an acknowledgment packet from the packet body.
     * @param in {@link EncodableInput} packet body to read
     * @param hdr {@link PacketHeader} packet header packet header
     * @throws IOException for decode errors
     */
    public RestartAckPacket(EncodableInput in, PacketHeader hdr)
        throws IOException
    {
        super(hdr);
        // Only the error code is read here; subclasses read the nonce afterwards, because whether
        // it follows and how it is wrapped depends on the variant.
        m_errCode = in.decodeByte();
    }

    /** {@inheritDoc} */
    public void appendToUndecorated(StringBuffer buf, int depth) {
        super.appendToUndecorated(buf, depth++);
        buf.append(",0x");
        buf.append(CMFormat.toPaddedHexString(m_errCode));
        buf.append(',');
        buf.append(m_nonce);
    }

    /** {@inheritDoc} */
    public void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter) throws IOException, EncryptionException {
        super.encode(out, log, compressor, mode, encrypter);
        // The error code comes right after the base packet encoding; subclasses append the nonce
        // after it, in the order their decoding constructors read it.
        out.encodeByte(m_errCode);
    }

    /**
     * Get the error code.
     * @return int error code
     */
    public final int getErrorCode() {
        return m_errCode;
    }

    /** {@inheritDoc} */
    public final boolean hasMAC() {
        // Restart acknowledgments always carry a MAC, whatever the variant.
        return true;
    }
    
    /**
     * Get original nonce.
     * @return int the nonce
     */
    public final int getNonce()
    {
    	return m_nonce;
    }
    
}
