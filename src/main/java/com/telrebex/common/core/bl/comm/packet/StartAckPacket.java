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
 * This class implements a start acknowledgment packet carrying
 * an error code, the session id and the idle timeout.
 * 
 * <p><b>Error Codes: </b>
 * <ul>
 * <li> 0: Success
 * <li> 1: Unknown
 * <li> 2: Bad type
 * <li> 3: Bad address
 * <li> 4: Bad GSID
 * <li> 5: Bad idle timeout
 * <li> 6: Bad listen port
 * <li> 7: Bad compression type
 * <li> 8: Bad public encryption type
 * <li> 64: Incompatible version
 * </ul>
 * </p>
 * 
 */
public abstract class StartAckPacket extends Packet {
    final int m_errCode;
    int m_idleTimeout;                  // should use private
    int m_gsid;                         // should use private
    
    /**
     * Codes are written with encodeByte and read back masked to 8 bits, so any new code must stay
     * within [0, 255].
     */
    public static final int ERR_SUCCESS             = 0;
    public static final int ERR_UNKNOWN             = 1;
    public static final int ERR_BAD_TYPE            = 2;
    public static final int ERR_BAD_ADDRESS         = 3;
    public static final int ERR_BAD_GSID            = 4;
    public static final int ERR_BAD_IDLE_TIMEOUT    = 5;
    public static final int ERR_BAD_LISTEN_PORT     = 6;
    public static final int ERR_BAD_COMPRESSION_TYPE = 7;
    public static final int ERR_BAD_PUBLIC_ENCRYPTION_TYPE = 8;
    public static final int ERR_BAD_VERSION         = 64;

    /**
     * Construct an acknowledgment packet from the specified parameters.
     * @param hdr {@link PacketHeader} packet header
     * @param errCode int error code
     * @param gsid int session id
     * @param idleTimeout int idle timeout, in range [0, 65535]
     */
    StartAckPacket(PacketHeader hdr,
                   int errCode,
                   int gsid,
                   int idleTimeout)
    {
        super(hdr);
        // Subclasses send the idle timeout as a 16-bit value, so the range is [0, 65535]; e.g.
        // 70000 is rejected.
        if (idleTimeout < 0 || idleTimeout > 0xffff) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException(
                    "Bad idle timeout: " + idleTimeout);
        }
        m_errCode = errCode;
        m_gsid = gsid;
        m_idleTimeout = idleTimeout;
    }

    /**
     * Constructor expected to be used for decoding packet.
     * @param in {@link EncodableInput} packet body to read
     * @param hdr {@link PacketHeader} packet header packet header
     * @throws IOException for decode errors
     */
    StartAckPacket(EncodableInput in, PacketHeader hdr)
        throws IOException
    {
        super(hdr);
        // Only the low 8 bits are kept, so the code is in [0, 255] whatever sign the decoded byte
        // carries. Session id and timeout are left to subclasses, which is why they are not final.
        m_errCode = in.decodeByte() & 0xff;
    }

    /** {@inheritDoc} */
    public void appendToUndecorated(StringBuffer buf, int depth) {
        super.appendToUndecorated(buf, depth++);
        buf.append(",0x");
        buf.append(CMFormat.toPaddedHexString(m_errCode));
        buf.append(',');
        buf.append(CMFormat.toStringGSID(m_gsid));
        buf.append(',');
        buf.append(m_idleTimeout);
    }

    /** {@inheritDoc} */
    public void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter) throws IOException, EncryptionException {
        super.encode(out, log, compressor, mode, encrypter);
        // The error code is the first body byte; subclasses append session id and timeout only on
        // success.
        out.encodeByte(m_errCode);
    }

    /**
     * Get the error code.
     * @return int error code
     */
    public final int getErrorCode() {
        return m_errCode;
    }

    /**
     * Get created session id.
     * @return int session id
     */
    public final int getGSID() {
        return m_gsid;
    }

    /**
     * Get idle timeout.
     * @return int timeout
     */
    public final int getIdleTimeout() {
        return m_idleTimeout;
    }

    /**
     * Get original nonce.
     * It will be same as response nonce in {@link #getResponseNonce()}
     * @return int the nonce
     */
    public int getNonce() {
    	// There is no separate nonce field; the original nonce is the same value as the response
    	// nonce.
    	return getResponseNonce();
    }
    
    /**
     * Get nonce from header (which is response nonce).
     * @return int the response nonce
     */
    public int getResponseNonce() {
        // The response nonce travels in the header's acknowledgment number, not in the body.
        return getPacketHeader().getAckNo();
    }
}
