/*
 * Builds and parses the first-generation start packet, whose fields follow a StartHeader1 in the
 * clear. Outgoing packets come from the validating constructor and are written by encode, which
 * appends the session type, gsid, idle timeout and push info after the base packet. Only when the
 * version is above 0 does encode also append the compression and public encryption type bytes. The
 * stream constructor reads the same fields in the same order and fills in fixed defaults for
 * version 0. Addresses come from the header, both carriers are null and the MAC type is 1.
 */
package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.comm.CMFormat;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.core.platform.PlatformConstants;
import com.telrebex.common.toolkit.bl.Unsigned;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * 1st packet sent by client app to initiate session.<br/>
 * <pre>
 * The layout for the packet is:
   StartHeader1
   sessType (byte)
   gsid (int)
   idleTimeout (unsigned short)
   devPushInfo
   (iff version > 0) compressType (byte)
   (iff version > 0) pubEncType (byte)
 * </pre>
 */
public final class StartPacket1 extends StartPacket {
  /* Member Variables */
  private final int m_gsid;
  /* Idle timeout, encoded as an unsigned short. */
  private final int m_idleTimeout;

  /* Constructors */
  public StartPacket1(StartHeader1 header, byte sessType, int gsid, int idleTimeout,
                      MdsPushInfo ppi, byte compressType, byte pubEncType) {
    super(header, compressType, pubEncType, sessType, ppi);
    // The outgoing constructor accepts only a gsid of 0 and an idle timeout of 0xFFFF, and any
    // other value throws before a field is set.
    if (gsid != 0) throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
    if (idleTimeout != 0xFFFF) throw new com.telrebex.common.toolkit.bl.IllegalArgumentException();
    if (!EncryptionManagerConstants.isPublicEncryptionType(pubEncType)) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad public key encryption type: " +
          pubEncType);
    }
    m_gsid = gsid;
    if (idleTimeout < 0 || idleTimeout > 0xFFFF) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad idle timeout: " + idleTimeout);
    }
    m_idleTimeout = idleTimeout;
  }

  public StartPacket1(EncodableInput in, StartHeader1 header) throws IOException {
    super(header);
    // The session type is not range-checked here, but decodeDevicePushInfo rejects every type
    // other than 1, 2 and 4.
    m_sessType = (byte) in.decodeByte();
    m_gsid = in.decodeInt();
    // The timeout is read as unsigned, so a stored short of -1 becomes 65535 rather than a
    // negative value.
    m_idleTimeout = Unsigned.unsignedShortToInt(in.decodeShort());
    m_devPushInfo = decodeDevicePushInfo(in, m_sessType);

    // version 0 carries no compression/encryption fields
    if (getVersion() <= 0) {
      m_compressType = 0;
      m_pubEncType = 2;
    } else {
      m_compressType = (byte) in.decodeByte();
      m_pubEncType = (byte) in.decodeByte();
    }
  }

  /* Method of Object */
  public void appendToUndecorated(StringBuffer sb, int tabLevel) {
    super.appendToUndecorated(sb, tabLevel++);
    sb.append(',');
    sb.append(CMFormat.toStringGSID(m_gsid));
    sb.append(',');
    sb.append(m_idleTimeout);
  }

  /* Method of Packet */
  public void encode(EncodableOutput out, ILog log, CMCompressor cmc,
                     byte zipEncryptType, CMEncrypter miniEncrypter)
      throws IOException, EncryptionException {
    super.encode(out, log, cmc, zipEncryptType, miniEncrypter);
    out.encodeByte(m_sessType);
    out.encodeInt(m_gsid);
    // The cast keeps the low 16 bits, so 0xFFFF is written as the short -1 and is read back as
    // 65535.
    out.encodeShort((short) m_idleTimeout);
    encodeDevicePushInfo(out, m_sessType, m_devPushInfo);
    // At version 0 there is no slot for these two bytes, so any value other than the defaults the
    // reader assumes (0 and 2) is refused rather than silently dropped.
    if (getVersion() <= 0) {
      if (m_compressType != 0 ||
          m_pubEncType != 2) {
        throw new IOException("Protocol (" + getVersion() + ") does not support " +
                              "compression/encryption: " +
                              PlatformConstants.toStringCompressionType(m_compressType) + "/" +
                              EncryptionManagerConstants.toStringEncryptionType(m_pubEncType));
      }
    } else {
      out.encodeByte(m_compressType);
      out.encodeByte(m_pubEncType);
    }
  }

  /* Methods of StartPacket1 */
  /**
   * Get generation session id (gsid)
   * @return gsid
   */
  public int getGSID() { return m_gsid; }
  /**
   * @return idle timeout
   */
  public int getIdleTimeout() { return m_idleTimeout; }

  /* Methods of StartPacket */
  public NodeAddress getSourceAddress() { return getUnsecureStartHeader().getSourceAddress(); }
  /**
   * Addresses come from the header, and the cast holds because both constructors take a
   * StartHeader1.
   */
  public NodeAddress getDestinationAddress() { return getUnsecureStartHeader().getDestinationAddress(); }
  public String getHomeCarrier() { return null; }
  public String getCurrentCarrier() { return null; }
  public byte getMacType() { return 1; }

  /* Methods of StartPacket1 */
  private StartHeader1 getUnsecureStartHeader() { return (StartHeader1) getPacketHeader(); }
}
