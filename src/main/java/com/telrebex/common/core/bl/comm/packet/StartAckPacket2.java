package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.Unsigned;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * Packet that acknowledges a start packet which features an integer gsid and short idle timeout
 * in a secured layer.
 * 
 */
public class StartAckPacket2 extends StartAckPacket {
    
    /**
     * After a successful decode this holds the secured input, left open when keepOpen is true so
     * package callers can read further fields. It is null when the packet was built for sending or
     * carries an error code.
     */
    final EncodableInput m_unpacked;
    private final boolean m_bHasMAC;

    /**
     * Packet that acknowledges a start packet.
     * @param hdr {@link ConnectedHeader} packet header
     * @param errCode request result code
     * @param gsid session id
     * @param idleTimeout idle timeout
     * @param bHasMAC true if packet was stamped with MAC
     */
    public StartAckPacket2(ConnectedHeader hdr,
                           int errCode,
                           int gsid,
                           int idleTimeout,
                           boolean bHasMAC)
    {
        super(hdr, errCode, gsid, idleTimeout);
        m_unpacked = null;
        m_bHasMAC = bHasMAC;
    }

    /**
     * Decode acknowledgment body from data input.
     * @param in {@link EncodableInput}
     * @param hdr {@link ConnectedHeader} packet header packet header
     * @param compressor {@link CMCompressor} compressor
     * @param encrypter {@link CMEncrypter} encrypter
     * @param bHasMAC true if packet was stamped with MAC
     * @throws IOException
     */
    public StartAckPacket2(EncodableInput in, ConnectedHeader hdr, CMCompressor compressor, CMEncrypter encrypter, boolean bHasMAC) throws IOException, EncryptionException {
        this(in, hdr, compressor, encrypter, bHasMAC, false);
    }

    /**
     * Decode acknowledgment body from data input.
     * @param in {@link EncodableInput}
     * @param hdr {@link ConnectedHeader} packet header packet header
     * @param compressor {@link CMCompressor} compressor
     * @param encrypter {@link CMEncrypter} encrypter
     * @param bHasMAC true if packet was stamped with MAC
     * @param keepOpen true if the new input stream should be left open
     * @throws IOException
     */
    StartAckPacket2(EncodableInput in,
                    ConnectedHeader hdr,
                    CMCompressor compressor,
                    CMEncrypter encrypter,
                    boolean bHasMAC,
                    boolean keepOpen)
        throws IOException, EncryptionException
    {
        super(in, hdr);

        m_bHasMAC = bHasMAC;

        if (m_errCode == ERR_SUCCESS) {
            // 4 MAC bytes are stripped from the secured input only when the packet was stamped
            // with a MAC.
            int macToStrip = (m_bHasMAC ? 4 : 0);
            // Decode and encode both consult isEmulateShortBug(), so sender and receiver must
            // agree on it; it is overridable per subclass.
            m_unpacked =
                createEncodableInput(in,
                                     isEmulateShortBug(),
                                     compressor,
                                     (byte)macToStrip,
                                     encrypter);
            boolean decoded = false;
            try {
                m_gsid = m_unpacked.decodeInt();
                m_idleTimeout = Unsigned.unsignedShortToInt(m_unpacked.decodeShort());
                decoded = true;
            }
            finally {
                // With keepOpen the caller owns m_unpacked and must close it; if reading the
                // session id or timeout failed, it is closed here since no object is returned.
                if (!keepOpen || !decoded) {
                    m_unpacked.close();
                }
            }
        }
        else {
            // The error-path defaults match StartAckPacket1: session id 0, idle timeout 65535.
            m_unpacked = null;
            m_gsid = 0;
            m_idleTimeout = 0xffff;
        }
    }

    /** {@inheritDoc} */
    public void appendToUndecorated(StringBuffer buf, int depth)
    {
        super.appendToUndecorated(buf, depth++);
        buf.append(",(");
        // 'm' marks a MAC-stamped packet; a space stands for none.
        buf.append(hasMAC() ? 'm' : ' ');
        buf.append(')');
        buf.append(',');
    }

    /** {@inheritDoc} */
    public final void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter)
        throws IOException, EncryptionException
    {
        // This closes whatever encodeSecure returns, which is the caller's own out when the error
        // code is not success.
        encodeSecure(out, log, compressor, mode, encrypter).close();
    }

    /**
     * Encode acknowledgment response.
     * @param out {@link EncodableOutput}
     * @param log {@link ILog} log
     * @param compressor {@link CMCompressor} compressor
     * @param mode byte encryption mode
     * @param encrypter {@link CMEncrypter} encrypter
     * @return {@link EncodableOutput} the secure output
     * @throws IOException
     * @throws EncryptionException
     */
    EncodableOutput encodeSecure(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter)
        throws IOException, EncryptionException
    {
        super.encode(out, log, compressor, mode, encrypter);
        // On an error code no secured layer is opened and out itself is returned; callers close
        // whatever comes back.
        EncodableOutput securedOut = out;
        if (m_errCode == ERR_SUCCESS) {
            // Session id and timeout are written inside the secured layer, in the order the
            // decoder reads them.
            securedOut = createEncodableOutput(out, isEmulateShortBug(), compressor, mode, encrypter, getApproximateSecuredSize());
            securedOut.encodeInt(m_gsid);
            securedOut.encodeShort((short)m_idleTimeout);
        }
        return securedOut;
    }
    
    /**
     * Get the reserved size for secured data.
     * @return int the approximate secured data size
     */
    int getApproximateSecuredSize()
    {
        // This reserves 8 bytes: the 4-byte int session id, the 2-byte short timeout and 2 more.
        return 8;
    }
    
    /**
     * Perform short-size bug emulation.
     * @return boolean true if short-size bug emulation is required
     */
    boolean isEmulateShortBug()
    {
        return true;
    }

    /** {@inheritDoc} */
    public final boolean hasMAC()
    {
        // Unlike restart packets, MAC presence is chosen per instance and also decides how many
        // bytes decoding strips.
        return m_bHasMAC;
    }
}
