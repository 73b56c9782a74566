/*
 * Models a protocol-3 START packet, built either for sending or from received bytes, adding home
 * and current carrier names, MAC type, nonce, message ID and an optional piggy-backed message to
 * the fields StartPacket2 handles. The outgoing constructor accepts only public-key encryption
 * types and keeps the message as m_msgOut. The incoming constructor decodes the same fields from
 * m_unpacked in the order encodeSecure writes them and keeps the message as m_msgIn. Each
 * constructor sets at most one of the two streams, and isHasMessage, getDataSize and the debug
 * string all branch on which one is present.
 */
package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.VariableEncoder;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.ByteArrayIOStream;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * Embodies a START packet, protocol 3.
 */
public final class StartPacket3 extends StartPacket2 { 

    /**
     * Either carrier may be null; the debug string prints '?' for a missing home carrier and '-'
     * for a missing current one.
     */
    private final String m_homeCarrier;
    private final String m_curCarrier;
    private final byte m_macType;
    private final int m_nonce;
    private final int m_msgID;

    // For outgoing
    private final ByteArrayIOStream m_msgOut;
    // For incoming
    private final InputStream m_msgIn;

    /**
     * For a new packet being sent out.
     */
    public StartPacket3(StartHeader2 header,byte compress,byte encrypt,byte authType,DevicePushInfo pushInfo,NodeAddress src,NodeAddress dest,
                byte[] encryptKey,String homeCarrier,String curCarrier,byte macType,int nonce,int msgID,ByteArrayIOStream msgData) {
        super(header,compress,encrypt,authType,pushInfo,src,dest,encryptKey);
        // The superclass accepts the type first; this subclass then rejects any type that is not a
        // public-key type with an IllegalArgumentException.
        if (!EncryptionManagerConstants.isPublicEncryptionType(encrypt))
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad public key encryption type: "+encrypt);
        m_homeCarrier = homeCarrier;
        m_curCarrier = curCarrier;
        m_macType = macType;
        m_nonce = nonce;
        m_msgID = msgID;
        m_msgOut = msgData;
        // A packet built for sending has no incoming stream, so getIncomingMessageData refuses it.
        m_msgIn = null;
    }

    /**
     * For unpacking an existing packet.
     */
    public StartPacket3(EncodableInput packet,StartHeader2 header,StartPacketUnpackerHelper helper,boolean decrypt) throws IOException,EncryptionException {
        super(packet,header,helper,decrypt,true);
        // Fields are read in the order encodeSecure writes them: home carrier, current carrier,
        // MAC type, nonce, message ID, then the message segment. The finally block closes
        // m_unpacked whether or not a decode fails.
        try {
            m_homeCarrier = m_unpacked.decodeString();
            m_curCarrier = m_unpacked.decodeString();
            m_macType = (byte)m_unpacked.decodeByte();
            m_nonce = m_unpacked.decodeInt();
            m_msgID = m_unpacked.decodeInt();
            m_msgOut = null;
            m_msgIn = m_unpacked.decodeDetachedSegment();
        } finally { m_unpacked.close(); }
    }

    /**
     * Emulate a deficient behavior for earlier packets.
     */
    boolean isEmulateShortBug() { return false; }

    public void appendToUndecorated(StringBuffer buf,int indent) {
        int relIndent = indent + 1;
        super.appendToUndecorated(buf,indent);
        buf.append(",carrier=");
        buf.append(m_homeCarrier == null ? "?" : m_homeCarrier);
        buf.append('/');
        buf.append(m_curCarrier == null ? "-" : m_curCarrier);
        buf.append(',');
        buf.append(EncryptionManagerConstants.toStringMacType(m_macType));
        buf.append(',');
        buf.append(m_nonce);
        // The message ID and size appear only when a message is attached. For example, ID 42 with
        // 128 bytes gives ",42{128}", and a size that cannot be read shows as "{?error?}".
        if (isHasMessage()) {
            buf.append(',');
            buf.append(m_msgID);
            buf.append("{");
            try {
                buf.append(getDataSize());
            } catch (IOException x) {
                buf.append('?');
                buf.append(StringTools.toStringTerse(x));
                buf.append('?');
            }
            buf.append('}');
        }
    }

    public String getHomeCarrier() { return m_homeCarrier; }
    public String getCurrentCarrier() { return m_curCarrier; }
    public byte getMacType() { return m_macType; }

    public boolean isReplaySafe() { return true; }
    public int getNonce() { return m_nonce; }

    public int getMessageID() {
        // The ID is always encoded and decoded, but it is exposed only when a message is attached.
        if (!isHasMessage()) throw new RuntimeException("Not supported");
        return m_msgID;
    }

    public InputStream getIncomingMessageData() {
        if (!isHasMessage()) throw new RuntimeException("No piggy-backed Message");
        // An outgoing packet holds m_msgOut instead, so it cannot supply incoming data.
        if (m_msgIn == null) throw new RuntimeException("Cannot change packet from outgoing to incoming");
        return m_msgIn;
    }

    public boolean isHasMessage() { return ((m_msgIn != null) || (m_msgOut != null)); }

    // -------------------------------------------------------------

    EncodableOutput encodeSecure(EncodableOutput packet,ILog packetLog,CMCompressor comp,byte compress,CMEncrypter encrypt) throws IOException,EncryptionException {
        // The superclass result replaces packet before the protocol-3 fields are appended after
        // its fields.
        packet = super.encodeSecure(packet,packetLog,comp,compress,encrypt);
        packet.encodeString(m_homeCarrier);
        packet.encodeString(m_curCarrier);
        packet.encodeByte(m_macType);
        packet.encodeInt(m_nonce);
        packet.encodeInt(m_msgID);
        // With no message, a null segment still fills the last slot, so the field layout is the
        // same either way.
        if (m_msgOut != null) {
            EncodableOutput msgOut = packet.encodeSegment();
            // The size is read before writeTo, so the log line reports the byte count the stream
            // held before it was written.
            int size = m_msgOut.available();
            m_msgOut.writeTo(msgOut);
            msgOut.close();
            if (packetLog.isPrintable(LogConstants.FINE)) {
                packetLog.println(LogConstants.FINE,"Data (START) zip"+((compress == 0) ? "" : "/encrypt")+
                                    " (MSG_ID="+m_msgID+"): "+size+" -> ?");
            }
        } else packet.encodeNullSegment();
        return packet;
    }

    private int getDataSize() throws IOException { return (!isHasMessage()) ? 0 : (m_msgOut != null) ? m_msgOut.available() : m_msgIn.available(); }
    /**
     * The estimate adds the superclass size, the two encoded carrier strings, 1 byte for the MAC
     * type, 5 bytes each for the nonce and message ID, and the message size or 5 when there is no
     * message. For example, carriers of encoded sizes 4 and 3 with no message give the superclass
     * size plus 23.
     */
    int getApproximateSecuredSize() throws IOException { return super.getApproximateSecuredSize()+VariableEncoder.getEncodedSizeString(m_homeCarrier)+VariableEncoder.getEncodedSizeString(m_curCarrier)+
                                        1+5+5+/*Approximate*/(isHasMessage() ? getDataSize() : 5); }

}
