package com.telrebex.common.core.messages;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Carries a secondary set of user name and password for a login.
 */
public class SecondLoginMessage extends Message {
    public static final int MSG_ID = 5101;
    /**
     * With an empty default, fields are not null after default construction or reset. The
     * two-argument constructor can still store null.
     */
    private static final String RESET_STRING = "";

    private String m_strLoginUsername = RESET_STRING; // username
    private String m_strLoginPassword = RESET_STRING; // password for username

    /**
	 * Constructor for SecondLoginMessage objects.
	 * 
	 * @param loginUsername
	 * @param loginPassword
	 */
    public SecondLoginMessage(String loginUsername, String loginPassword) {
        this();
        // The setters are private, so after construction only decode and resetThisMessage change
        // the fields.
        setLoginUsername(loginUsername);
        setLoginPassword(loginPassword);
    }

    /**
	 * Constructor for SecondLoginMessage objects.
	 */
    public SecondLoginMessage() {
    }

    /**
	 * Method resetThisMessage -- Resets contents
	 */
    public void resetThisMessage() {
        m_strLoginPassword = RESET_STRING;
        m_strLoginUsername = RESET_STRING;
    }

    /**
	 * Method getID
	 * 
	 * @return The identifier
	 */
    public int getID() {
        return MSG_ID;
    }

    private void setLoginUsername(String loginUsername) {
        m_strLoginUsername = loginUsername;
    }

    private void setLoginPassword(String loginPassword) {
        m_strLoginPassword = loginPassword;
    }

    public String getLoginUsername() {
        return m_strLoginUsername;
    }

    public String getLoginPassword() {
        return m_strLoginPassword;
    }

    /**
	 * Method encode
	 * 
	 * @param out
	 * 
	 * @throws IOException
	 */
    public void encode(EncodableOutput out) throws IOException {
        super.encode(out);
        // Username first, then password. decode reads them in this order.
        out.encodeString(m_strLoginUsername);
        out.encodeString(m_strLoginPassword);
    }

    /**
	 * Method decode
	 * 
	 * @param in
	 * 
	 * @throws IOException
	 */
    public void decode(EncodableInput in) throws IOException {
        super.decode(in);
        m_strLoginUsername = in.decodeString();
        m_strLoginPassword = in.decodeString();
    }

    /**
	 * Method toString; the password is masked.
	 * 
	 * @return The string
	 */
    public String toString() {
        // The username is printed; the password never is.
        return "SecondLoginMessage(username=" + m_strLoginUsername + ", password=***)";
    }
}
