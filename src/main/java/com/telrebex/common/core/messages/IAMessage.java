/*
 * Carries a text message with a subject, a receiver, an integer type and two boolean flags under
 * message ID 1006. The constructors and resetThisMessage start every string as empty rather than
 * null, with the type at 0 and both flags false. encode writes the receiver, type, m_bQable,
 * m_bOverwriteable, subject and text in that order, and decode reads them back in the same order,
 * so the two methods must change together.
 */
package com.telrebex.common.core.messages;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 *  This message carries an immediate text message with a subject and a receiver.
 */
public class IAMessage extends Message {
    public static final int MSG_ID = 1006;

    private String m_strRec;
    private String m_strTxt;
    private String m_subTxt;

    /**
     * The type is sent as a full int, and this class gives no meaning to any value other than its
     * default of 0.
     */
    private int    m_nType = 0;

    private boolean m_bQable = false;

    private boolean m_bOverwriteable = false;

    /**
     * The parameter order is text, subject, receiver, which differs from the order in which encode
     * writes the fields.
     */
    public IAMessage(String strTxt, String subTxt, String strRec) {
        m_strTxt = strTxt;
        m_subTxt = subTxt;
        m_strRec = strRec;
    }

    public IAMessage() {
        // Passing empty strings gives the same state that resetThisMessage produces.
        this("", "", "");
    }

    // constructor for a text message
    public IAMessage(String txt) {
        // With this constructor the subject and receiver are both empty strings.
        this(txt, "", "");
    }

    public String getReceiver() {
        return m_strRec;
    }

    public void setReceiver(String strRec) {
        m_strRec = strRec;
    }

    public int getType() {
        return m_nType;
    }

    public void setType(int type) {
        m_nType = type;
    }

    public boolean getOverwriteable() {
        return m_bOverwriteable;
    }

    public void setOverwriteable(boolean bFlag) {
        m_bOverwriteable = bFlag;
    }

    public boolean getQable() {
        return m_bQable;
    }

    public void setQable(boolean bFlag) {
        m_bQable = bFlag;
    }

    public void setSubjectText(String subTxt) {
        m_subTxt = subTxt;
    }

    public String getSubjectText() {
        return m_subTxt;
    }

    public void setTextMessage(String txtMsg) {
        m_strTxt = txtMsg;
    }

    public String getTextMessage() {
        return m_strTxt;
    }

    public void resetThisMessage() {
        m_strRec = "";
        m_strTxt = "";
        m_subTxt = "";
        m_nType = 0;
        m_bQable = false;
        m_bOverwriteable = false;
    }

    public void encode(EncodableOutput out) throws com.telrebex.common.toolkit.bl.io.IOException {
        super.encode(out);
        // The receiver goes first and the text last. Reordering these calls without changing
        // decode shifts every field that follows.
        out.encodeString(m_strRec);
        out.encodeInt(m_nType);
        out.encodeBoolean(m_bQable);
        out.encodeBoolean(m_bOverwriteable);
        out.encodeString(m_subTxt);
        out.encodeString(m_strTxt);
    }

    public void decode(EncodableInput in) throws com.telrebex.common.toolkit.bl.io.IOException {
        super.decode(in);
        m_strRec = in.decodeString();
        m_nType = in.decodeInt();
        m_bQable = in.decodeBoolean();
        m_bOverwriteable = in.decodeBoolean();
        m_subTxt = in.decodeString();
        m_strTxt = in.decodeString();
    }

    public int getID() {
        return MSG_ID;
    }
}
