package com.telrebex.common.core.messages;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Carries an id and a raw byte payload. The payload size is set by the caller.
 */
public class MessageSizeTestMessage extends Message {
    public static final int MSG_ID = 1450;
    private String m_id;
    private byte[] m_data;

    /**
     * Constructor for MessageSizeTestMessage objects.
     */
    public MessageSizeTestMessage() {
    }

    /**
     * Constructor for MessageSizeTestMessage objects.
     * 
     * @param id
     * @param data
     */
    public MessageSizeTestMessage(String id, byte[] data) {
        m_id = id;
        m_data = data;
    }

    /**
     * Method toString
     * 
     * @return The string
     */
    public String toString() {
        // The whole payload is rendered, so the string grows with the data length.
        StringBuffer buf = new StringBuffer();
        buf.append("[LargeTestMessage: id=");
        buf.append(m_id);
        buf.append(" data=");
        buf.append(StringTools.toString(m_data));
        buf.append("]");
        return buf.toString();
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
        // The id is written before the payload. decode reads them in the same order.
        out.encodeString(m_id);
        out.encodeByteArray(m_data);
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
        m_id = in.decodeString();
        m_data = in.decodeByteArray();
    }

    /**
     * Method getID
     * 
     * @return The ID
     */
    public int getID() {
        return MSG_ID;
    }

    /**
     * Method resetThisMessage
     */
    protected void resetThisMessage() {
        // Back to the no-argument constructor's state, where both fields are null.
        m_id = null;
        m_data = null;
    }

    /**
     * Method getId
     * 
     * @return The ID
     */
    public String getId() {
        return m_id;
    }

    /**
     * Method setId
     * 
     * @param id
     */
    public void setId(String id) {
        m_id = id;
    }

    /**
     * Method getData
     * 
     * @return The data
     */
    public byte[] getData() {
        // Returns the stored array itself. Changes to it show up in the next encode.
        return m_data;
    }

    /**
     * Method setData
     * 
     * @param data
     */
    public void setData(byte[] data) {
        // Keeps the caller's array reference. Later changes by the caller affect what encode
        // sends.
        m_data = data;
    }

}
