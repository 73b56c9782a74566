package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.VariableEncoder;
import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.core.bl.comm.CMSessionConstants;
import com.telrebex.common.core.bl.encryption.EncryptionManagerConstants;
import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * 2nd generation start packet with a secured body.
 * No IdleTimeout or GSID.
 * <pre>
 * The layout for the packet is :
   StartHeader2
   compressionType (byte)
   pubEncType (byte)
   *** Compressed and encrypted body ***
   sessType (byte)
   devPushInfo
   srcAddr
   destAddr
   keys (byte array)
 * </pre>
 */
public class StartPacket2 extends StartPacket {
  /**
   * The decompressed and decrypted body stream. It is null for outgoing packets. With keepOpen,
   * subclasses keep reading their own fields from it.
   */
  final EncodableInput m_unpacked;

  private final NodeAddress m_addrSrc, m_addrDest;
  /**
   * Key data carried in the secured body.
   */
  private final byte [] m_keys;

  public StartPacket2(StartHeader2 header, byte compressType, byte pubEncType,
                      byte sessType, DevicePushInfo devPushInfo,
                      NodeAddress addrSrc, NodeAddress addrDest, byte [] keys) {
    super(header, compressType, pubEncType, sessType, devPushInfo);
    if (!EncryptionManagerConstants.isPublicEncryptionType(pubEncType)) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad public key encryption type: " +
          pubEncType);
    }
    m_unpacked = null;
    m_addrSrc = addrSrc;
    m_addrDest = addrDest;
    m_keys = keys;
  }

  public StartPacket2(EncodableInput in, StartHeader2 header,
                      StartPacketUnpackerHelper ph, boolean doEncrypt)
      throws IOException, EncryptionException {
    // The public decoder closes the body after this class's fields are read.
    this(in, header, ph, doEncrypt, false);
  }

  /**
   * keepOpen lets a subclass read more fields from m_unpacked after these. The subclass must then
   * close it.
   */
  StartPacket2(EncodableInput in, StartHeader2 header, StartPacketUnpackerHelper ph,
               boolean doEncrypt, boolean keepOpen) throws IOException,
      EncryptionException {
    super(header);
    // The compression and encryption types sit in the clear before the secured body, because they
    // are needed to unpack it.
    m_compressType = (byte) in.decodeByte();
    m_pubEncType = (byte) in.decodeByte();

    byte encryptType;
    // Without encryption, the type is 0 and no encrypter is passed. The body is only run through
    // the compressor for m_compressType.
    if (doEncrypt) encryptType = m_pubEncType;
    else encryptType = 0;

    m_unpacked = createEncodableInput(in, isEmulateShortBug(),
        ph.getCMCompressor(m_compressType), encryptType,
        (doEncrypt ? ph.getCMEncrypter(encryptType) : null));
    boolean decoded = false;
    try {
      m_sessType = (byte) m_unpacked.decodeByte();
      // protocol version 1 and older: session type 3 is read as 1
      if (getVersion() <= 1 &&
          m_sessType == 3) {
        m_sessType = 1;
      }
      // A wrong session type here usually means the body was decrypted with the wrong key, hence
      // the hint in the message.
      if (!CMSessionConstants.isValidType(m_sessType)) {
        throw new IOException("Bad sess type: " + m_sessType +
                              ".  Mismatch between public and private key possible.");
      }
      m_devPushInfo = decodeDevicePushInfo(m_unpacked, m_sessType);
      m_addrSrc = NodeAddress.decode(m_unpacked);
      m_addrDest = NodeAddress.decode(m_unpacked);
      m_keys = m_unpacked.decodeByteArray();
      decoded = true;
    } finally {
      // The body is closed on failure, and on success unless a subclass asked to keep reading.
      if (!keepOpen || !decoded) m_unpacked.close();
    }
  }

  /* Method of Object */
  public void appendToUndecorated(StringBuffer sb, int tabLevel) {
    super.appendToUndecorated(sb, tabLevel++);
    sb.append(' ');
    sb.append(Platform.toString(m_addrSrc));
    sb.append(',');
    sb.append(Platform.toString(m_addrDest));
    sb.append(",keys=");
    sb.append(m_keys == null ? "?" : (m_keys.length + " bytes"));
  }

  /* Methods of StartPacket2 */
  public NodeAddress getSourceAddress() { return m_addrSrc; }
  public NodeAddress getDestinationAddress() { return m_addrDest; }
  public byte [] getKeys() { return m_keys; }
  public String getHomeCarrier() { return null; }
  public String getCurrentCarrier() { return null; }
  public byte getMacType() { return 1; }
  /* Method of Packet */
  public final void encode(EncodableOutput out, ILog log, CMCompressor cmc,
                           byte zipEncryptType, CMEncrypter zipDecryptCipher)
      throws IOException, EncryptionException {
    // Closing finishes the secured body. Subclasses append to it in encodeSecure before this
    // close.
    EncodableOutput  ourOut = encodeSecure(out, log, cmc, zipEncryptType, zipDecryptCipher);
    ourOut.close();
  }
  /**
   * Encode and do not close the secured stream, so that subclasses can append to it.
   * @param out encodeable out
   * @param log logging stream for the session
   * @param cmc compressor for the session
   * @param zipEncryptType encryption type of the secured body
   * @param zipDecryptCipher cipher for the secured body
   * @return the secured output the body was written to
   * @throws IOException on error
   * @throws EncryptionException on error
   */
  EncodableOutput encodeSecure(EncodableOutput out, ILog log, CMCompressor cmc,
                    byte zipEncryptType, CMEncrypter zipDecryptCipher)
      throws IOException, EncryptionException {
    // Clear-text parts come first: the header, then the compression and encryption type bytes. The
    // secured body follows, as the decoding constructor expects.
    super.encode(out, log, cmc, zipEncryptType, zipDecryptCipher);
    out.encodeByte(m_compressType);
    out.encodeByte(m_pubEncType);

    EncodableOutput eos2;
    // The size hint comes from getApproximateSecuredSize, which subclasses enlarge for the fields
    // they append.
    eos2 = createEncodableOutput(out, isEmulateShortBug(), cmc, zipEncryptType, zipDecryptCipher,
        getApproximateSecuredSize());

    // The body order (session type, push info, source, destination, keys) must match the decoding
    // constructor.
    eos2.encodeByte(m_sessType);
    encodeDevicePushInfo(eos2, m_sessType, m_devPushInfo);
    m_addrSrc.encode(eos2);
    m_addrDest.encode(eos2);
    eos2.encodeByteArray(m_keys);
    return eos2;
  }

  int getApproximateSecuredSize() throws IOException {
    // A fixed 1004 plus the address and key sizes. For example, addresses of 20 and 20 bytes and
    // keys encoding to 130 give 1174.
    return m_addrSrc.getApproximateEncodedSize() + 1004 +
        m_addrDest.getApproximateEncodedSize() +
        VariableEncoder.getEncodedSizeByteArray(m_keys);
  }

  /**
   * The same flag is passed when reading and when writing the secured body, so both ends must
   * agree on it.
   */
  boolean isEmulateShortBug() { return true; }
}
