package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.Unsigned;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Packet that acknowledges a start packet which features an integer gsid and short idle timeout in clear
 * text.
 */
public final class StartAckPacket1 extends StartAckPacket {
    
    /**
     * Packet that acknowledges a start packet.
     * @param hdr {@link PacketHeader} packet header
     * @param errCode request result code
     * @param gsid session id
     * @param idleTimeout idle timeout
     */
    public StartAckPacket1(PacketHeader hdr,
                         int errCode,
                         int gsid,
                         int idleTimeout)
    {
        super(hdr, errCode, gsid, idleTimeout);
        // This clear-text variant accepts only a StartHeader1 or ConnectedHeader; any other header
        // is rejected after the base has been built.
        if (!(hdr instanceof StartHeader1) && !(hdr instanceof ConnectedHeader)) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException(
                    "Bad hdr: " + Platform.toString(hdr));
        }
    }

    /**
     * Decode acknowledgment body from data input.
     * @param in {@link EncodableInput}
     * @param hdr {@link PacketHeader} packet header packet header
     * @throws IOException
     */
    public StartAckPacket1(EncodableInput in, PacketHeader hdr)
        throws IOException
    {
        super(in, hdr);
        // This check runs after the base constructor has consumed the error byte, so a rejected
        // header still leaves the input one byte further on.
        if (!(hdr instanceof StartHeader1) && !(hdr instanceof ConnectedHeader)) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException(
                    "Bad hdr: " + Platform.toString(hdr));
        }
        if (m_errCode == ERR_SUCCESS) {
            m_gsid = in.decodeInt();
            // The idle timeout is an unsigned 16-bit field; e.g. a decoded short of -1 becomes
            // 65535.
            m_idleTimeout = Unsigned.unsignedShortToInt(in.decodeShort());
        }
        else {
            m_gsid = 0;
            // After an error code nothing follows the code byte; the session id defaults to 0 and
            // the idle timeout to 65535, the top of the allowed range.
            m_idleTimeout = 0xffff;
        }
    }

    /** {@inheritDoc} */
    public void encode(EncodableOutput out, ILog log, CMCompressor compressor, byte mode, CMEncrypter encrypter) throws IOException, EncryptionException {
        super.encode(out, log, compressor, mode, encrypter);
        if (m_errCode == ERR_SUCCESS) {
            out.encodeInt(m_gsid);
            // The cast keeps the low 16 bits; the constructor's range check means nothing is lost,
            // e.g. 65535 is sent as 0xffff.
            out.encodeShort((short)m_idleTimeout);
        }
    }
}
