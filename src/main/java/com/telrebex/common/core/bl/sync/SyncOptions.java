package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * <p>Additional options related to a sync operation. This object is sent over the wire
 * as parameter to the START sync request.</p>
 */
public class SyncOptions implements EncodableData {

  /**
   * <p>The default output type.</p>
   */
  public static final int OUTPUT_TYPE_DEFAULT = 1;

  /**
   * <p>The IPD output type.</p>
   */
  public static final int OUTPUT_TYPE_IPD = 2;

  /**
   * <p>The datapack output type.</p>
   */
  public static final int OUTPUT_TYPE_DATAPACK = 4;

  /**
   * Constructor
   */
  public SyncOptions() {
  }

  /**
   * Constructor
   */
  public SyncOptions(long uid, long version) {
    // Defaults to no email FDR, no output type bits and no token.
    this(uid, version, false, 0, null);
  }

  /**
   * Constructor
   */
  public SyncOptions(
      long uid, long version, boolean email, int outputType, String token) {
    m_uid = uid;
    m_version = version;
    m_bIsEmailFdr = email;
    m_outputType = outputType;
    m_token = token;
  }

  /**
   * Constructor
   */
  public SyncOptions(EncodableInput inp) throws IOException {
    // Must read in the same order encode writes: flags, uid, version, email flag, output type,
    // token.
    m_flags = inp.decodeInt();
    m_uid = inp.decodeLong();
    m_version = inp.decodeLong();
    m_bIsEmailFdr = inp.decodeBoolean();
    m_outputType = inp.decodeInt();
    m_token = inp.decodeString();
  }

  @Override
  public void encode(EncodableOutput out) throws IOException {
    // m_flags has no setter, so it is 0 unless the object was decoded, and it is written back
    // unchanged.
    out.encodeInt(m_flags);
    out.encodeLong(m_uid);
    out.encodeLong(m_version);
    out.encodeBoolean(m_bIsEmailFdr);
    out.encodeInt(m_outputType);
    out.encodeString(m_token);
  }

  //accessors:

  /**
   * <p>The uid value.</p>
   */
  public long getUid() {
    return m_uid;
  }

  public void setUid(long uid) {
    m_uid = uid;
  }

  /**
   * <p>The version number.</p>
   */
  public long getVersion() {
    return m_version;
  }

  public void setVersion(long version) {
    m_version = version;
  }

  /**
   * <p>Indicates if the sync operation is for email FDR.</p>
   */
  public boolean isEmailFdr() {
    return m_bIsEmailFdr;
  }

  public void setEmailFdr(boolean emailFdr) {
    m_bIsEmailFdr = emailFdr;
  }

  /**
   * <p>The desired output type for the sync operation. This value can
   * be any combination of output types flags.</p>
   */
  public int getOutputType() {
    return m_outputType;
  }

  /**
   * A bitmask of the OUTPUT_TYPE_ values; for example, IPD plus datapack is 2 | 4 = 6.
   */
  public void setOutputType(int outputType) {
    m_outputType = outputType;
  }

  /**
   * <p>The token value for this sync operation.</p>
   */
  public String getToken() {
    return m_token;
  }

  public void setToken(String token) {
    m_token = token;
  }

  //instance variables
  private int m_flags;
  private long m_uid;
  private long m_version;
  private boolean m_bIsEmailFdr;
  private int m_outputType;
  private String m_token;

}
