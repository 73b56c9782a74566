package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * Restart Acknowledgement Packet which has an encrypted nonce.
 */
public final class RestartAckPacket3 extends RestartAckPacket {

    /**
     * Construct a new restart acknowledgment
     * @param hdr {@link ConnectedHeader} header
     * @param errCode error code
     * @param nonce nonce (cleartext)
     * @throws IOException if write or sub-encode fails
     */
    public RestartAckPacket3(ConnectedHeader hdr, int errCode, int nonce) throws IOException {
        super(hdr, errCode, nonce);
    }

    /**
     * Construct a restart acknowledgment packet from the specified parameters.
     * @param in {@link EncodableInput} base header input
     * @param hdr {@link PacketHeader} header
     * @param compressor {@link CMCompressor} compressor
     * @param encrypter {@link CMEncrypter} encrypter could be null
     * @throws IOException if read or sub-decode fails
     */
    public RestartAckPacket3(EncodableInput in, PacketHeader hdr, CMCompressor compressor, CMEncrypter encrypter) throws IOException, EncryptionException {
        super(in, hdr);
        if (getErrorCode() == ERR_SUCCESS) {
            // The nonce is read from a secured layer that is opened only on success; 4 sits where
            // StartAckPacket2 passes its MAC length to strip, matching hasMAC() always being true
            // here.
            EncodableInput secIn = createEncodableInput(in, false, compressor, (byte)4, encrypter);
            try {
                m_nonce = secIn.decodeInt();
            } finally {
                secIn.close();
            }
        }
        else {
            m_nonce = 0;
        }
    }

    public void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter) throws IOException, EncryptionException {
        super.encode(out, log, compressor, mode, encrypter);
        if (getErrorCode() == ERR_SUCCESS) {
            // A secured layer is opened only on success, as the decoder expects, and it is closed
            // even if writing the nonce throws.
            EncodableOutput secOut = createEncodableOutput(out, false, compressor, mode, encrypter, getApproximateSecuredSize());
            try {
                secOut.encodeInt(m_nonce);
            } finally {
                secOut.close();
            }
        }
    }
    
    private int getApproximateSecuredSize() {
        // This reserves the 4-byte int nonce plus one byte.
        return 5;
    }
}
