/*
 * Replies to a login with a status code, info text, username, device ID and user and application
 * expiration intervals, on top of the panel-info reply fields, under message ID 0x3fd. The six
 * fields are plain values behind setters and getters; resetThisMessage restores all six defaults
 * and then resets the parent. encode and decode handle the six fields in the same order after the
 * parent's fields. getInfo treats an empty info string as unset and returns the platform error
 * string for the status instead.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Sent in response to receiving a <code>LoginMessage</code> from the device.
 * The <code>LoginReplyMessage</code> will include the status of the Login attempt.
 * <p>
 * <b>NOTE:</b> When no info text is set, <code>getInfo</code> returns the error string for the status.
 */
public class LoginReplyMessage extends PanelInfoReplyMessage implements PasswordResponse
{
    public static final int MSG_ID = 0x3fd;
    private static final String USERNAME_DEFAULT = "";
    private static final String CLIENTDEVICEID_DEFAULT = "No_DeviceID";
    private static final String INFO_DEFAULT = "";
    private static final int DEFAULT_USER_EXPIRATION_INTERVAL = 180;
    private static final int DEFAULT_APP_EXPIRATION_INTERVAL = 31536000;

    public static final int APP_EXPIRATION_INTERVAL_RANGE = 1000;
    /**
     * Equals 60 seconds times 1000 milliseconds.
     */
    public static final int MILLISEC_PER_MINUTE = 60000;
    /**
     * resetThisMessage restores this same starting value, so the two must stay in step.
     */
    private int m_status = 67108864;
    private String m_info = INFO_DEFAULT;

    private String m_strUsername = USERNAME_DEFAULT;
    private String m_id = CLIENTDEVICEID_DEFAULT;
    private int m_nUserExpirationInterval = DEFAULT_USER_EXPIRATION_INTERVAL;
    private int m_nAppExpirationInterval = DEFAULT_APP_EXPIRATION_INTERVAL;

    /**
     * Uses the raw info field, so unset info shows as empty here rather than as the status error
     * string.
     */
    public String toString() {
        return super.toString() + ":stat=" + m_status + ":"
                + m_info + ":uid=" + m_strUsername + ":did="
                + m_id + ":" + m_nUserExpirationInterval
                + ":" + m_nAppExpirationInterval;
    }

    public void setStatus(int newStatus) {
        m_status = newStatus;
    }

    public void setInfo(String newInfo) {
        m_info = newInfo;
    }

    public void setClientDeviceID(String newID) {
        m_id = newID;
    }

    public void setUsername(String newUserName) {
        m_strUsername = newUserName;
    }

    public void setUserExpirationInterval(
            int newUserExpirationInterval) {
        m_nUserExpirationInterval = newUserExpirationInterval;
    }

    public void setAppExpirationInterval(int newAppExpInterval) {
        m_nAppExpirationInterval = newAppExpInterval;
    }

    public int getStatus() {
        return m_status;
    }

    /**
     * Returns the information text, or the error string for the status
     * when no text is set. Note: the text may not be meaningful.
     */
    public String getInfo() {
        // The test is INFO_DEFAULT.equals, so a null info from setInfo(null) is returned as null,
        // and an info deliberately set to an empty string cannot be told apart from unset.
        return (INFO_DEFAULT.equals(m_info) ? Platform.getErrorString(
                m_status, null) : m_info);
    }

    public String getClientDeviceID() {
        return m_id;
    }

    public String getUsername() {
        return m_strUsername;
    }

    public int getUserExpirationInterval() {
        return m_nUserExpirationInterval;
    }

    public int getAppExpirationInterval() {
        return m_nAppExpirationInterval;
    }

    public void resetThisMessage() {
        m_status = 67108864;
        m_info = INFO_DEFAULT;
        m_strUsername = USERNAME_DEFAULT;
        m_id = CLIENTDEVICEID_DEFAULT;
        m_nUserExpirationInterval = DEFAULT_USER_EXPIRATION_INTERVAL;
        m_nAppExpirationInterval = DEFAULT_APP_EXPIRATION_INTERVAL;
        super.resetThisMessage();
    }

    public void encode(EncodableOutput aOut) throws IOException {
        super.encode(aOut);

        // The order here (status, info, username, device ID, user interval, app interval) must
        // match decode exactly, or every later field is read wrongly.
        aOut.encodeInt(m_status);
        aOut.encodeString(m_info);
        aOut.encodeString(m_strUsername);
        aOut.encodeString(m_id);
        aOut.encodeInt(m_nUserExpirationInterval);
        aOut.encodeInt(m_nAppExpirationInterval);
    }

    public void decode(EncodableInput aIn) throws IOException {
        super.decode(aIn);

        m_status = aIn.decodeInt();
        m_info = aIn.decodeString();
        m_strUsername = aIn.decodeString();
        m_id = aIn.decodeString();
        m_nUserExpirationInterval = aIn.decodeInt();
        m_nAppExpirationInterval = aIn.decodeInt();
    }

    public int getID() {
        return MSG_ID;
    }
}
