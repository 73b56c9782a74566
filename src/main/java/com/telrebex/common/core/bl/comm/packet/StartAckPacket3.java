package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.core.bl.comm.CMCompressor;
import com.telrebex.common.core.bl.comm.CMEncrypter;
import com.telrebex.common.toolkit.bl.encryption.EncryptionException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * An acknowledgment start packet containing error information, if any;
 * followed by two nonce integers, if error code == 0.
 */
public final class StartAckPacket3 extends StartAckPacket2 {
  /* Member Variables */
  /* Nonce chosen by sender of this packet. */
  private final int m_nonce;
  /* Nonce chosen by sender of the packet that this packet responds to. */
  private final int m_nonceResp;

  /* Constructors */
  /**
   * Create a new ack packet.
   * @param header packet header
   * @param errCode error code, 0 if none
   * @param nonce the nonce chosen for this packet by the packet's sender
   * @param nonceResp the nonce of the packet being responded to
   */
  public StartAckPacket3(ConnectedHeader header, int errCode, int addrMaskHi,
                         int addrMaskLo, boolean replaySafe, int nonce,
                         int nonceResp) {
    super(header, errCode, addrMaskHi, addrMaskLo, replaySafe);
    m_nonce = nonce;
    m_nonceResp = nonceResp;
  }

  public StartAckPacket3(EncodableInput in, ConnectedHeader header,
                         CMCompressor cmc, CMEncrypter cme, boolean doEncrypt)
      throws IOException, EncryptionException {
    // keepOpen is true, so the parent leaves m_unpacked open for the nonces read below. It is
    // closed here in the finally block.
    super(in, header, cmc, cme, doEncrypt, true);
    // Nonces are on the wire only when the error code is 0. An error ack carries none, and both
    // nonces become 0. This must match the test in encodeSecure.
    if (m_errCode == ERR_SUCCESS) {
      try {
        m_nonce = m_unpacked.decodeInt();
        m_nonceResp = m_unpacked.decodeInt();
      } finally {m_unpacked.close();}
    } else {
      m_nonce = 0;
      m_nonceResp = 0;
    }
  }

  /* Method of Object */
  public void appendToUndecorated(StringBuffer sb, int tabLevel) {
    super.appendToUndecorated(sb, tabLevel++);
    sb.append(',');
    sb.append(m_nonce);
    sb.append('/');
    sb.append(m_nonceResp);
  }

  /* Method of StartAckPacket2 */
  EncodableOutput encodeSecure(EncodableOutput out, ILog log, CMCompressor cmc,
                               byte zipEncryptType, CMEncrypter cme)
      throws IOException, EncryptionException {
    EncodableOutput eosSuper = super.encodeSecure(out, log, cmc, zipEncryptType, cme);
    // The write order must match the read order in the decoding constructor: own nonce first, then
    // the response nonce.
    if (m_errCode == ERR_SUCCESS) {
      eosSuper.encodeInt(m_nonce);
      eosSuper.encodeInt(m_nonceResp);
    }
    return eosSuper;
  }
  int getApproximateSecuredSize() {
    // Adds 10 to the parent's estimate to cover the two nonces written when the error code is 0.
    return super.getApproximateSecuredSize() + 10;
  }

  /* Method of StartAckPacket2 */
  boolean isEmulateShortBug() { return false; }

  /* Method of StartAckPacket */
  public int getNonce() { return m_nonce; }
  public int getResponseNonce() { return m_nonceResp; }
}
