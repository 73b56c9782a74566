package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.VariableEncoder;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * Restart Packet which has a nonce and current carrier in a secured layer.
 */
public final class RestartPacket3 extends RestartPacket {

    /**
     * Construct a new restart request from the specified parameters.
     * @param hdr {@link GSIDHeader} header
     * @param nonce nonce
     * @param carrier this may be null in mobile environments
     * @throws IOException if write or sub-encode fails
     */
    public RestartPacket3(GSIDHeader hdr, int nonce, String carrier) throws IOException {
        super(hdr, nonce, carrier);
    }

    /**
     * Construct a restart request from the packet body.
     * @param in {@link EncodableInput} packet body to read
     * @param hdr {@link PreviewHeader} packet header
     * @param compressor {@link CMCompressor} compressor
     * @param encrypter {@link CMEncrypter} encrypter
     * @throws IOException if read or sub-decode fails
     */
    public RestartPacket3(EncodableInput in, PreviewHeader hdr, CMCompressor compressor, CMEncrypter encrypter) throws IOException, EncryptionException {
        super(hdr);
        // Both nonce and carrier travel inside a secured layer, not in clear text as in
        // RestartPacket1; 4 matches the MAC that hasMAC() always reports.
        EncodableInput secIn = createEncodableInput(in, false, compressor, (byte)4, encrypter);
        try {
            // Fields are read in the order encode writes them: nonce, then carrier.
            m_nonce = secIn.decodeInt();
            m_curCarrier = secIn.decodeString();
        } finally {
            // The secured input is closed even if a read fails.
            secIn.close();
        }
    }

    /** {@inheritDoc} */
    public void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter) throws IOException, EncryptionException {
        super.encode(out, log, compressor, mode, encrypter);
        // The secured output is sized from the current carrier before anything is written to it.
        EncodableOutput secOut = createEncodableOutput(out, false, compressor, mode, encrypter, getApproximateSecuredSize());
        try {
            secOut.encodeInt(m_nonce);
            secOut.encodeString(m_curCarrier);
        } finally {
            // The secured output is closed even if writing a field throws.
            secOut.close();
        }
    }
    
    /**
     * Get the approximate size of secured data.
     * @return int the approximate secured data size
     */
    private int getApproximateSecuredSize()
    {
        // This reserves the encoded carrier size plus 5, i.e. the 4-byte int nonce and one more
        // byte.
        return VariableEncoder.getEncodedSizeString(m_curCarrier) + 5;
    }
}
