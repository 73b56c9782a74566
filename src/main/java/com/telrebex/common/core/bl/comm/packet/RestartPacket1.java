package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * Restart Packet which has a nonce and current carrier in clear text.
 *
 */
public final class RestartPacket1 extends RestartPacket {
    
    /**
     * Construct a new restart request.
     * @param sessionId {@link GSIDHeader} corresponding session header
     * @param nonce to enforce restart validity
     * @param carrier this may be null in mobile environments
     */
    public RestartPacket1(GSIDHeader sessionId, int nonce, String carrier) {
        // The carrier may be null.
        super(sessionId, nonce, carrier);
    }

    /**
     * Decode a restart request from the packet body.
     * @param in {@link EncodableInput} packet body to read
     * @param hdr {@link PreviewHeader} packet header packet header
     * @throws IOException for decode errors
     */
    public RestartPacket1(EncodableInput in, PreviewHeader hdr) throws IOException {
        super(hdr);
        // The nonce is the first field of the clear-text body.
        m_nonce = in.decodeInt();
        // Versions 0 and 1 carry no carrier string after the nonce, so the carrier stays null;
        // later versions read it.
        if (hdr.getVersion() <= 1) {
            m_curCarrier = null;
        }
        else {
            m_curCarrier = in.decodeString();
        }
    }

    /** {@inheritDoc} */
    public void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter) throws IOException, EncryptionException {
        super.encode(out, log, compressor, mode, encrypter);
        // The order here must match the decoding constructor: nonce first, then carrier.
        out.encodeInt(m_nonce);
        out.encodeString(m_curCarrier);
    }
}
