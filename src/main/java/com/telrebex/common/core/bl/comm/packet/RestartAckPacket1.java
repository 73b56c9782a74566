package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * Restart Acknowledgement Packet which has a nonce.
 * 
 */
public final class RestartAckPacket1 extends RestartAckPacket {
    
    /**
     * Construct an acknowledgment packet from the specified parameters.
     * @param hdr {@link ConnectedHeader} packet header
     * @param errCode error code represented by an int
     * @param nonce for response
     */
    public RestartAckPacket1(ConnectedHeader hdr, int errCode, int nonce) {
        super(hdr, errCode, nonce);
    }

    /**
     * Decode an acknowledgment packet from the packet body.
     * @param in {@link EncodableInput} packet body to read
     * @param hdr {@link PacketHeader} packet header packet header
     * @throws IOException for decode errors
     */
    public RestartAckPacket1(EncodableInput in, PacketHeader hdr) throws IOException {
        super(in, hdr);
        // The nonce is on the wire only for a successful acknowledgment; after any other code
        // nothing follows the code byte, and the nonce reads as 0.
        if (getErrorCode() == ERR_SUCCESS) {
            m_nonce = in.decodeInt();
        }
        else {
            m_nonce = 0;
        }
    }

    /** {@inheritDoc} */
    public void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter) throws IOException, EncryptionException {
        super.encode(out, log, compressor, mode, encrypter);
        // This must mirror the decoding constructor: the nonce is written only on success, or the
        // reader would misframe the body.
        if (getErrorCode() == ERR_SUCCESS) {
            out.encodeInt(m_nonce);
        }
    }

}
