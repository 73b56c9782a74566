package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMManagerImpl;
import com.telrebex.common.core.bl.comm.CMPacketVersionException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class implements all common functionality for handling packet headers
 * that precede a session: the protocol version and flags are encoded in the
 * first byte, followed by the packet type.  Subclasses shall implement
 * {@link #appendToUndecorated(StringBuffer,int)} so that an aggregate packet
 * header shall implement proper stringification.
 */
public abstract class PreviewHeader extends PacketHeader {
    /**
     * Secure start authentication flag.
     */
    public static final int SECURE_START = 0x1;
    /**
     * RTT optimize handshake flag.
     */
    public static final int VMP60_RTT_OPTIMIZE_HANDSHAKE = 0x2;
    /**
     * VMP52: no flags supported.
     */
    public static final int VMP52_VALID_FLAGS = 0x0;
    /**
     * VMP60 flags.
     * <b><i>Comm Protocol Version 1 only.</i></b>
     */
    public static final int VMP60_VALID_FLAGS =
            SECURE_START | VMP60_RTT_OPTIMIZE_HANDSHAKE;
    /**
     * VMP63: no flags supported.
     */
    public static final int VMP63_VALID_FLAGS = 0x0;
    
    /**
     * Preferred communication protocol version of this platform.
     */
    public static final byte VERSION = Platform.getPreferredCommProtocolVersion();

    private final byte m_ver;
    private final byte m_flags;

    /**
     * Construct a new preview packet header using the specified members.
     * @param ver protocol version, in range [0, 15]
     * @param flags packet flags, in range [0, 15]
     * @param pktType packet type
     * @param seqNo sequence number
     * @param ackNo acknowledgment number
     * @throws IllegalArgumentException
     */
    PreviewHeader(byte ver, byte flags, int pktType, short seqNo,
            short ackNo)
    {
        super(pktType, seqNo, ackNo);
        // Version and flags share the first wire byte as two 4-bit nibbles, so a value above 15
        // would spill into the other nibble.
        if (ver < 0 || ver > 15) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException(
                    "Version not in range [0, 15]: " + (int)ver);
        }
        if (flags < 0 || flags > 15) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException(
                    "Flags not in range [0, 15]: " + (int)flags);
        }
        m_ver = ver;
        m_flags = flags;
    }

    /** {@inheritDoc} */
    public void appendToUndecorated(StringBuffer buf, int depth) {
        super.appendToUndecorated(buf, depth++);
        buf.append(',');
        buf.append('v');
        buf.append(m_ver);
        buf.append(',');
        buf.append("0x");
        // The mask keeps the hex form to one nibble; the constructor already holds m_flags within
        // [0, 15].
        buf.append(Platform.toHexString(m_flags & 0xf));
    }

    /**
     * Get protocol version.
     * @return byte protocol version
     */
    public byte getVersion() {
        return m_ver;
    }

    /**
     * Get packet flag(s).
     * @return byte flags
     */
    public byte getFlags() {
        return m_flags;
    }

    /** {@inheritDoc} */
    void encode(EncodableOutput out) throws IOException {
        // Version goes in the high nibble and flags in the low nibble; e.g. version 1 with
        // SECURE_START gives (1 << 4) | 0x1 = 0x11.
        out.encodeByte((m_ver << 4) | (m_flags & 0xf));
        out.encodeByte(m_pktType);
    }

    /**
     * Factory method for creating new non-session header.
     * @param in {@link EncodableInput} header input to read
     * @return a {@link PreviewHeader} containing specific packet type
     * @throws IOException for decode errors
     */
    public static PreviewHeader decode(EncodableInput in) throws IOException {
        PreviewHeader hdr;

        int firstbyte = in.decodeByte();

        // The high nibble is masked before the shift, so 0x11 decodes to version 1 and flags 1.
        byte ver = (byte)((firstbyte & 0xf0) >>> 4);
        // The version is checked before the type byte is read, so an incompatible peer gets a
        // version error rather than a type or flag error.
        if (!CMManagerImpl.isCompatibleProtocol(ver)) {
            throw new CMPacketVersionException(ver, VERSION);
        }

        byte flags = (byte)(firstbyte & 0xf);

        byte pktType = (byte)in.decodeByte();
        
        // Only version 1 accepts flags (SECURE_START and RTT optimize); every other version must
        // carry no flag bits, or decoding fails.
        int validFlags = (ver > 0x0 && ver <=0x1 ? VMP60_VALID_FLAGS : 0x0); 
        if ((flags & ~validFlags) != 0) {
            throw new IOException("Invalid flags for version (" +
                                  ver + "): " + StringTools.toPaddedHexString(flags));
        }

        switch (pktType) {
            case 0:
                /* drop thru */
            case 1:
                // Version 1 with SECURE_START, or any version above 1, uses the StartHeader2
                // layout; version 0, or version 1 without SECURE_START, uses StartHeader1.
                if (ver == 0x1 && (flags & SECURE_START) != 0 || ver > 0x1) {
                    hdr = StartHeader2.decode(ver, flags, in);
                }
                else {
                    hdr = StartHeader1.decode(ver, flags, pktType, in);
                }
                break;
            case 3:
                /* drop thru */
            case 8:
                hdr = GSIDHeader.decode(ver, flags, pktType, in);
                break;
            case 9:
                hdr = new SpcmConnectHeader(ver, flags, pktType, in);
                break;
            // Any other type, including a negative byte, aborts decoding.
            default:
                throw new IOException("Unexpected packet: " +
                                      Packet.toStringPacketType(pktType));
        }

        return hdr;
    }
}
