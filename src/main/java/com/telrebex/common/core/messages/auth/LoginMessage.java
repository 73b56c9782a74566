/*
 * Extends a panel-info request with login credentials, two session keys, a secret, device ID and
 * type, a case-sensitivity flag and an authenticator prefix, under message ID 0x3fc. Setters and
 * getters store and return values as given, with no checks. resetThisMessage restores every field
 * to its default before delegating to the parent. encode requires setCaseSensitive to have been
 * called and writes the fields in a fixed order after the parent's, and decode reads them in that
 * same order. The last two fields are optional on input, so a stream that ends early does not fail
 * the decode.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.io.EOFException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

public class LoginMessage extends PanelInfoRequestMessage {
	public static final int MSG_ID = 0x3fc;

  private static final String USERNAME_DEFAULT = "";
  private static final String PASSWORD_DEFAULT = "";
  /**
   * This one default array is shared by both session keys and the secret, and by every instance.
   */
  private static final byte[] AUTHSESSIONKEY_DEFAULT = new byte[]{0};
  private static final String CLIENT_DEVICETYPE_DEFAULT = "DefaultDeviceType";
  public static final String CLIENTDEVICEID_DEFAULT = "No_DeviceID";
  
	private String m_username = USERNAME_DEFAULT;
	private String m_password = PASSWORD_DEFAULT;
	/**
	 * Receive session key used by authentication.
	 */
	private byte[] m_authRecvSessionKey = AUTHSESSIONKEY_DEFAULT;
	/**
	 * Send session key used by authentication.
	 */
	private byte[] m_authSendSessionKey = AUTHSESSIONKEY_DEFAULT;

  private byte[] m_secret = AUTHSESSIONKEY_DEFAULT;

	private String m_deviceId = CLIENTDEVICEID_DEFAULT;
	private String m_deviceType = CLIENT_DEVICETYPE_DEFAULT;
  /**
   * Has three states: null until setCaseSensitive is called or when decode finds no flag,
   * otherwise Platform.TRUE or Platform.FALSE.
   */
  private IBoolean m_bCaseSensitive = null;
  private String m_authPrefix = null;

	public void setUsername(String aUser) {
		m_username = aUser;
	}
	
	public void setAuthenticatorPrefix(String aProvider) {
		m_authPrefix = aProvider;
	}

	public void setClientDeviceID(String aDID) {
		m_deviceId = aDID;
	}

	public void setClientDeviceType(String aType) {
		m_deviceType = aType;
	}

	public void setPassword(String aPwd) {
		m_password = aPwd;
	}
		
    public void setSecret(byte[] val)
    {
        m_secret = val;
    }

	public void setRecvSessionKey(byte[] aKey) {
		m_authRecvSessionKey = aKey;
	}

	public void setSendSessionKey(byte[] aKey) {
		m_authSendSessionKey = aKey;
	}

    /**
     * Possible login policy. For core use only.
     * @param caseSensitive
     */
    public void setCaseSensitive(boolean caseSensitive) {
    	m_bCaseSensitive = caseSensitive ? Platform.TRUE : Platform.FALSE;
    }

	public String getUsername() {
		return m_username;
	}

	public String getAuthenticatorPrefix() {
		return m_authPrefix;
	}

	public String getClientDeviceID() {
		return m_deviceId;
	}
	
	public String getClientDeviceType() {
		return m_deviceType;
	}
	
	public String getPassword() {
		return m_password;
	}

	public byte[] getRecvSessionKey() {
		return m_authRecvSessionKey;
	}

    public byte[] getSecret()
    {
        return m_secret;
    }
		
	public byte[] getSendSessionKey() {
		return m_authSendSessionKey;
	}
	
    /**
     * Returns whether this login is case-sensitive. For core use only.
     */
    public IBoolean isCaseSensitive() {
    	return m_bCaseSensitive;
    }

    public void resetThisMessage() {
		m_username = USERNAME_DEFAULT;
		m_password = PASSWORD_DEFAULT;
		m_authRecvSessionKey = AUTHSESSIONKEY_DEFAULT;
		m_authSendSessionKey = AUTHSESSIONKEY_DEFAULT;
		m_secret = AUTHSESSIONKEY_DEFAULT;
		m_deviceId = CLIENTDEVICEID_DEFAULT;
		m_deviceType = CLIENT_DEVICETYPE_DEFAULT;
        m_bCaseSensitive = null;
		m_authPrefix = null;
        super.resetThisMessage();
	}
	
	public void encode(EncodableOutput aOut) throws IOException {
    // Checked before super.encode, so nothing at all is written when the flag is missing.
    if (m_bCaseSensitive == null) {
      throw new RuntimeException("setCaseSensitive() not invoked");
    }
    super.encode(aOut);
		aOut.encodeString(m_username);
		aOut.encodeString(m_password);
		aOut.encodeByteArray(m_authRecvSessionKey);
		aOut.encodeByteArray(m_authSendSessionKey);
    aOut.encodeByteArray(m_secret);
    aOut.encodeString(m_deviceId);
    // The placeholder keeps the later fields at the positions decode expects, since decode reads
    // and discards a string at this same point.
    aOut.encodeString(""); // Never used
		aOut.encodeString(m_deviceType);
    aOut.encodeBoolean(m_bCaseSensitive.booleanValue());
    aOut.encodeString(m_authPrefix);
	}

	public void decode(EncodableInput aIn) throws IOException {
		super.decode(aIn);
		m_username = aIn.decodeString();
		m_password = aIn.decodeString();
		m_authRecvSessionKey = aIn.decodeByteArray();
		m_authSendSessionKey = aIn.decodeByteArray();
    m_secret = aIn.decodeByteArray();
		m_deviceId = aIn.decodeString();
		aIn.decodeString(); // Never used
		m_deviceType = aIn.decodeString();
    // The nested handlers let shorter streams stop early: if the stream ends before the flag, the
    // flag becomes null and the prefix keeps its previous value; if it ends before the prefix, the
    // flag is kept and the prefix becomes null.
    try {
      m_bCaseSensitive = aIn.decodeBoolean() ? Platform.TRUE : Platform.FALSE;
	  try {
				m_authPrefix = aIn.decodeString();
			} catch (EOFException eof) {
				m_authPrefix = null;
			}  
		} catch (EOFException eof) {
      // A message decoded this way cannot be encoded again until setCaseSensitive is called.
      m_bCaseSensitive = null;
    }
	}

	public int getID() {
		return MSG_ID;
	}
}
