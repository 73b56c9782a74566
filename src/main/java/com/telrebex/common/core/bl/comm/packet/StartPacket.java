/*
 * Holds the fields shared by start packets: compression type, public-key encryption type, session
 * type and optional device push info. It also holds the helpers that write and read push info
 * according to session type. One constructor validates the encryption and session types and sets
 * all four fields for an outgoing packet. The other only passes the header on, so subclasses fill
 * the fields while decoding. Subclasses supply the addresses, carriers and MAC type, and the
 * protocol version is read from the preview header.
 */
package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMSessionConstants;
import com.telrebex.common.core.bl.comm.CMSessionImpl;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.core.platform.PlatformConstants;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * 1st packet sent by client app to initiate session.
 */
public abstract class StartPacket extends Packet {
  /* Member Variables */
  byte m_pubEncType;
  byte m_sessType;
  /* Push info of the remote device, may be null. */
  DevicePushInfo m_devPushInfo;
  byte m_compressType;
  /* Constructors */
  public StartPacket(PreviewHeader header, byte compressType, byte pubEncType,
                     byte sessType, DevicePushInfo devPushInfo) {
    super(header);
    // Validation happens before any field is set, so a bad encryption or session type never yields
    // a half-built packet.
    if (!EncryptionManagerConstants.isPublicEncryptionType(pubEncType)) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad public key encryption type: " +
          pubEncType);
    }
    if (!CMSessionConstants.isValidType(sessType)) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad sess type: " + sessType);
    }
    m_compressType = compressType;
    m_pubEncType = pubEncType;
    m_sessType = sessType;
    m_devPushInfo = devPushInfo;
  }
  /**
   * Decoding path: no validation is done here, and the fields stay 0 or null until the subclass
   * constructor reads them from the stream.
   */
  public StartPacket(PreviewHeader header) throws IOException {
    super(header);
  }

  /* Method of Object */
  public void appendToUndecorated(StringBuffer sb, int tabLevel) {
    super.appendToUndecorated(sb, tabLevel++);
    sb.append(',');
    sb.append(PlatformConstants.toStringCompressionType(m_compressType));
    sb.append('/');
    sb.append(EncryptionManagerConstants.toStringEncryptionType(m_pubEncType));
    sb.append('/');
    sb.append(EncryptionManagerConstants.toStringMacType(getMacType()));
    sb.append(',');
    sb.append(CMSessionImpl.toStringType(m_sessType));
    // Push info is optional, so a null value is left out of the text form rather than printed.
    if (m_devPushInfo != null) {
      sb.append(",@:");
      sb.append(Platform.toString(m_devPushInfo));
    }
  }

  /* Methods of StartPacket */
    /** Get the compression type of this packet.
     * @return byte
     */
    public final byte getCompressionType() { return m_compressType; }
    /**
   * Get the public key encryption type of this packet.
   * @return byte encryption type
   */
  public final byte getPublicEncryptionType() { return m_pubEncType; }
  /**
   * Get the requested session type
   * @return session type
   */
  public final byte getSessionType() { return m_sessType; }
  /**
   * Get device push info
   * @return device push info, may be null
   */
  public final DevicePushInfo getDevicePushInfo() { return m_devPushInfo; }

  public boolean isReplaySafe() { return false; }
  /**
   * With no separate nonce field, the header's sequence number serves as the nonce.
   */
  public int getNonce() { return getPacketHeader().getSeqNo(); }
  public boolean isHasMessage() { return false; }
  /**
   * By default a start packet carries no message, so both message accessors throw; subclasses that
   * can carry one override them together with isHasMessage.
   */
  public int getMessageID() { throw new RuntimeException("Not supported"); }
  public InputStream getIncomingMessageData() { throw new RuntimeException("Not supported"); }
  public abstract NodeAddress getSourceAddress();
  public abstract NodeAddress getDestinationAddress();
  public abstract String getHomeCarrier();
  public abstract String getCurrentCarrier();
  protected final byte getVersion() {
    return ((PreviewHeader) getPacketHeader()).getVersion();
  }
  public abstract byte getMacType();

  /**
   * Encode push info. Session type 1 writes an empty short instead.
   */
  static void encodeDevicePushInfo(EncodableOutput out, byte sessType,
                                   DevicePushInfo ppi) throws IOException {
    // Session type 1 has no push info on the wire and gets a zero short as a placeholder. Every
    // other type calls encode on the given push info, so a non-null ppi is required for those
    // types.
    switch (sessType) {
      case 1:
        out.encodeShort((short) 0);
        break;
      default:
        ppi.encode(out);
    }
  }
  static DevicePushInfo decodeDevicePushInfo(EncodableInput in, byte sessType)
      throws IOException {
    DevicePushInfo ppi;
    // Mirror of encodeDevicePushInfo. Type 1 consumes the placeholder short and yields null, type
    // 2 reads MdsPushInfo, type 4 reads BisBPushInfo, and any other type ends decoding with an
    // IOException.
    switch (sessType) {
      case 1:
        in.decodeShort();
        ppi = null;
        break;
      case 2:
        ppi = new MdsPushInfo(in);
        break;
      case 4:
        ppi = new BisBPushInfo(in);
        break;
      default:
        throw new IOException("Unknown session type: " +
                              CMSessionConstants.toStringType(sessType));
    }
    return ppi;
  }
}
