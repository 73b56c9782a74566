/*
 * Carries a start-packet header that adds source and destination node addresses to the preview
 * header fields. Locally built headers go through the public constructor with a zero flags byte.
 * decode rebuilds a header from a stream, given the version, flags and gsid that were already
 * read, by reading the two addresses and then the sequence and acknowledgment numbers. encode
 * writes those same four fields in the same order after the base header, so decode and encode must
 * change together.
 */
package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

public final class StartHeader1 extends PreviewHeader {
  /* Member Variables */
  /* Node address of the sender of this packet. */
  private final NodeAddress m_addrSrc;
  /* Node address of the destination of this packet. */
  private final NodeAddress m_addrDest;

  /* Constructors */
  public StartHeader1(byte version, int gsid, NodeAddress addrSrc,
                      NodeAddress addrDest, short seqNo, short ackNo) {
    // An outgoing header always starts with a flags byte of 0, while a decoded one keeps whatever
    // flags the stream carried.
    this(version, (byte) 0, gsid, addrSrc, addrDest, seqNo, ackNo);
  }
  private StartHeader1(byte version, byte flags, int gsid, NodeAddress addrSrc,
                       NodeAddress addrDest, short seqNo, short ackNo) {
    super(version, flags, gsid, seqNo, ackNo);
    m_addrSrc = addrSrc;
    m_addrDest = addrDest;
  }

  /* Method of Object */
  public void appendToUndecorated(StringBuffer sb, int tabLevel) {
    super.appendToUndecorated(sb, tabLevel++);
    sb.append(',');
    sb.append(Platform.toString(m_addrSrc));
    sb.append(',');
    sb.append(Platform.toString(m_addrDest));
  }

  /**
   * Get node address of the source
   */
  public NodeAddress getSourceAddress() { return m_addrSrc; }
  /**
   * Get node address of the destination
   */
  public NodeAddress getDestinationAddress() { return m_addrDest; }

  /**
   * Read order is source address, destination address, sequence number, acknowledgment number, and
   * it has to match the write order in encode.
   */
  static StartHeader1 decode(byte version, byte flags, int gsid,
                             EncodableInput in) throws IOException {
    NodeAddress addrSrc = NodeAddress.decode(in);
    NodeAddress addrDest = NodeAddress.decode(in);
    short seqNo = in.decodeShort();
    short ackNo = in.decodeShort();
    return new StartHeader1(version, flags, gsid, addrSrc,
                            addrDest, seqNo, ackNo);
  }

  /**
   * The base header is written first, then the fields in the order decode expects them, so a
   * change here needs the same change in decode.
   */
  void encode(EncodableOutput out) throws IOException {
    super.encode(out);
    m_addrSrc.encode(out);
    m_addrDest.encode(out);
    out.encodeShort(m_seqNo);
    out.encodeShort(m_ackNo);
  }
}
