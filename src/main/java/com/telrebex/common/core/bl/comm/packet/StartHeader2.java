package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * 2nd generation start header (does not have node addresses)
 */
public final class StartHeader2 extends PreviewHeader {
  /* Constructors */
  /**
   * Create a new 2nd generation start header with a default version field
   * @param flags flags byte
   * @param seqNo sequence number
   * @param ackNo acknowledgment number
   */
  public StartHeader2(byte flags, short seqNo, short ackNo) {
    this(PreviewHeader.VERSION, flags, seqNo, ackNo);
  }

  private StartHeader2(byte version, byte flags, short seqNo, short ackNo) {
    // The gsid is always 0, because this header carries neither a gsid nor node addresses.
    super(version, flags, 0, seqNo, ackNo);
  }

  /* Method of Packet */
  static StartHeader2 decode(byte version, byte flags,
                             EncodableInput in) throws IOException {
    // Only seqNo and ackNo follow the fields already read. The order must match encode.
    short seqNo = in.decodeShort();
    short ackNo = in.decodeShort();
    return new StartHeader2(version, flags, seqNo, ackNo);
  }

  void encode(EncodableOutput out) throws IOException {
    super.encode(out);
    out.encodeShort(m_seqNo);
    out.encodeShort(m_ackNo);
  }
}
