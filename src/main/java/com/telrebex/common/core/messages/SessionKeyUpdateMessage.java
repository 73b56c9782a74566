package com.telrebex.common.core.messages;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This messages carries an updated pair of session keys and a cipher number.
 */

public class SessionKeyUpdateMessage extends Message {
    /**
     * Returned by getID as this message's id.
     */
    public static final int MSG_ID = 1402;

    /**
     * Both keys stay null until set or decoded.
     */
    private byte[] m_sessSendKey = null;
    private byte[] m_sessRecvKey = null;
    private int m_ciphernum = 0;

    /**
	 * This method returns the unique message identifier.
	 */
    public int getID() {
        return MSG_ID;
    }

    /**
	 * Resets the contents of this message
	 */
    public void resetThisMessage() {
        // Back to the initial state: no keys, cipher number 0.
        m_sessSendKey = null;
        m_sessRecvKey = null;
        m_ciphernum = 0;
    }

    /**
	 * Saturates the contents of this message into the given stream
	 * 
	 * @param out
	 *            The stream to be saturated with this message
	 * @exception <code>IOException</code>
	 *                thrown for IO communication problem
	 */
    public void encode(EncodableOutput out) throws IOException {
        super.encode(out);
        // Wire order is send key, receive key, cipher number. decode reads them in this order.
        out.encodeByteArray(m_sessSendKey);
        out.encodeByteArray(m_sessRecvKey);
        out.encodeByte(m_ciphernum);
    }

    /**
	 * Decodes the content of this message from the given stream
	 * 
	 * @param in
	 *            The InputStream to be decoded for this object's contents
	 * @exception <code>IOException</code>
	 *                thrown for IO communication problem
	 */
    public void decode(EncodableInput in) throws IOException {
        super.decode(in);
        m_sessSendKey = in.decodeByteArray();
        m_sessRecvKey = in.decodeByteArray();
        m_ciphernum = in.decodeByte();
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getSessionRecvKey() {
        return m_sessRecvKey;
    }

    public void setSessionRecvKey(byte[] mSessRecvKey) {
        m_sessRecvKey = mSessRecvKey;
    }

    public byte[] getSessionSendKey() {
        return m_sessSendKey;
    }

    public void setSessionSendKey(byte[] mSessSendKey) {
        m_sessSendKey = mSessSendKey;
    }

    public int getCiphernum() {
        return m_ciphernum;
    }

    public void setCiphernum(int mCiphernum) {
        m_ciphernum = mCiphernum;
    }
}
