package com.telrebex.common.core.bl.comm.packet;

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
 * 2nd-generation start packet that can carry a message.
 *
 * An outgoing packet holds the message in a ByteArrayIOStream,
 * a decoded packet holds it in an InputStream.
  <pre>
      StartPacket2 layout, then in the secured body:
      msgID (int)
      message segment | (null segment)
  </pre>
 *
 * @see StartPacket2
 **/
public final class StartPacket2b extends StartPacket2 {
  /* Member Variables */
  private final int m_msgID;
    /* Message Output and Input Member Variables. Only one should be set. */
    /* m_msgOut set for outgoing packets */
  private final ByteArrayIOStream m_msgOut;
    /* m_msgIn set for decoded packets */
  private final InputStream m_msgIn;

  /* Constructors */
  /**
   * Create an outgoing start packet with an optional message.
   */
  public StartPacket2b(StartHeader2 header, byte compressType, byte pubEncType,
                       byte sessType, DevicePushInfo devPushInfo,
                       NodeAddress addrSrc, NodeAddress addrDest,
                       byte [] keys, int msgID, ByteArrayIOStream msgOut) {
    super(header, compressType, pubEncType, sessType, devPushInfo,
          addrSrc, addrDest, keys);
    if (!EncryptionManagerConstants.isPublicEncryptionType(pubEncType)) {
      throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad public key encryption type: " +
          pubEncType);
    }
    m_msgID = msgID;
    // msgOut may be null. The packet then has no message, and a null segment is written in its
    // place. m_msgIn is always null for outgoing packets.
    m_msgOut = msgOut;
    m_msgIn = null;
  }

  /**
   * Decode an incoming start packet.
   */
  public StartPacket2b(EncodableInput in, StartHeader2 header,
                       StartPacketUnpackerHelper ph, boolean doEncrypt)
      throws IOException, EncryptionException {
    // keepOpen is true, so the message ID and segment can be read after the parent's fields. The
    // stream is closed here either way.
    super(in, header, ph, doEncrypt, true);
    try {
    m_msgID = m_unpacked.decodeInt();
    m_msgOut = null;
    // For a decoded packet, a non-null m_msgIn is what makes isHasMessage true.
    m_msgIn = m_unpacked.decodeDetachedSegment(); } finally { m_unpacked.close(); }
  }

  /* Method of Object */
  public void appendToUndecorated(StringBuffer sb, int tabLevel) {
    super.appendToUndecorated(sb, tabLevel++);
    if (isHasMessage()) {
      sb.append(',');
      sb.append(m_msgID);
      sb.append("{");
      // Getting the size can throw. The error is printed between question marks so building the
      // string never fails.
      try {
        sb.append(getDataSize());
      } catch (IOException e) {
        sb.append('?');
        sb.append(StringTools.toStringTerse(e));
        sb.append('?');
      }
      sb.append('}');
    }
  }

  /* Methods of StartPacket2b */
  public int getMessageID() {
    if (!isHasMessage()) {
      throw new RuntimeException("Not supported");
    }
    return m_msgID;
  }
  public InputStream getIncomingMessageData() {
    if (!isHasMessage()) {
      throw new RuntimeException("No piggy-backed Message");
    } else if (m_msgIn == null) {
      // A packet built for sending holds only m_msgOut, so it cannot supply incoming data.
      throw new RuntimeException("Cannot change packet from outgoing to incoming");
    }
    return m_msgIn;
  }
  public boolean isHasMessage() {
    return (m_msgIn != null || m_msgOut != null);
  }

  /* Method of StartPacket2 */
  EncodableOutput encodeSecure(EncodableOutput out, ILog log, CMCompressor cmc,
                    byte zipEncryptType, CMEncrypter zipDecryptCipher)
      throws IOException, EncryptionException {
    EncodableOutput ourOut = super.encodeSecure(out, log, cmc, zipEncryptType, zipDecryptCipher);
    // The message ID is written even when there is no message, because decoding always reads it.
    ourOut.encodeInt(m_msgID);
    if (m_msgOut != null) {
      EncodableOutput eosMsg = ourOut.encodeSegment();
      // Counted before writeTo and used only for the log line. The compressed size is not known
      // here, so the log shows "?".
      int zipped = m_msgOut.available();
      m_msgOut.writeTo(eosMsg);
      eosMsg.close();
      if (log.isPrintable(LogConstants.FINE)) {
        log.println(LogConstants.FINE, "Data (START) zip" +
                    (zipEncryptType == 0 ? "" : "/encrypt") +
                    " (MSG_ID=" + m_msgID + "): " + zipped + " -> ?");
      }
    } else {
      // Decoding always reads a segment, so the absence of a message still takes a null segment.
      ourOut.encodeNullSegment();
    }
    return ourOut;
  }
  int getApproximateSecuredSize() throws IOException {
    // Adds 5 for the message ID, then either the message size or 5 for the null segment. For
    // example, a 300-byte message adds 305.
    return super.getApproximateSecuredSize()+ 5 +
        (isHasMessage() ? getDataSize() : 5);
  }

  /* HELPER METHOD */
  private int getDataSize() throws IOException {
    // Returns 0 without a message. Otherwise it returns the available count of whichever stream is
    // set.
    return (!isHasMessage() ? 0 :
            (m_msgOut != null ? m_msgOut.available() : m_msgIn.available()));
  }
}
