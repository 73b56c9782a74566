package com.telrebex.common.core.bl.vrpc;

import com.telrebex.common.core.bl.datasource.RequestReplySerializer;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.io.EOFException;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Version 1 of VRPC Message
 */
public final class VRPCMessage extends Message {
    /**
     * Returned by getID. VRPCMessage2 uses 1802, because its wire layout differs from this one.
     */
    public static final int MSG_ID = 1801;

    // Variable for generating unique UIDs for VRPC messages.
    private static long s_uid = 0;

    private String m_document;
    private String m_name;
    private Array m_rowSets;
    private String m_uid;
    private String m_vrpcVersion;
    private long m_configVersion;
    private String m_error;
    
    public VRPCMessage() {
    }

    /**
     * Request form. It is the only constructor that makes a new UID; the others take the UID as
     * given.
     */
    public VRPCMessage(String name, Array rowSets, String document, String vrpcVersion,
            long configVersion) {
        m_name = name;
        m_rowSets = rowSets;
        m_uid = createUID();
        m_document = document;
        m_vrpcVersion = vrpcVersion;
        m_configVersion = configVersion;
    }

    public VRPCMessage(String uid, Array rowSets) {
        m_uid = uid;
        m_rowSets = rowSets;
    }

    public VRPCMessage(String uid, String error) {
        m_uid = uid;
        m_error = error;
    }

    public String getVRPCName() {
        return m_name;
    }

    public String getDocName() {
        return m_document;
    }

    public Array getRowSets() {
        return m_rowSets;
    }

    /**
     * Get the message's unique ID.
     * <p>
     * @return
     *  The unique ID.
     */
    public String getUID() {
        return m_uid;
    }
    
    /**
     * Example: s_uid is 1000 and the time is 1000, so this returns 1001. A second call in the same
     * millisecond returns 1002. A call at time 1005 returns 1005.
     */
    private static synchronized String createUID() {
        long now = Platform.getCurrentTime();

        // In case the time between messages is less the millisecond,
        // we use a UID counter to generate an increasing id.
        if (s_uid < now) {
            s_uid = now;
        }
        else {
            ++s_uid;
        }
        
        return Platform.toString(s_uid);
    }
    
    /**
     * Decode this message.
     *
     * @param in 
     *  Where to read the serialized form of the message.
     */
    public void decode(EncodableInput in) throws IOException {
        // Fields are read in the order encode writes them. Reordering either side breaks the
        // other.
        super.decode(in);

        m_uid = in.decodeString();
        m_document = in.decodeString();
        m_name = in.decodeString();
        m_rowSets = RequestReplySerializer.decode(in);
        
        // In case the sending side doesn't send the version value,
        // catch the EOF and ignore.
        try {
            // If the stream ends here, m_vrpcVersion keeps its current value, which is null after
            // resetThisMessage.
            m_vrpcVersion = in.decodeString();
        } catch (EOFException e) {
            //ok.  not sent.
        }
        // In case the sending side doesn't send the config version value,
        // catch the EOF and ignore.
        try {
            // Both fields share one try. A stream that ends after the config version keeps that
            // value, and m_error stays as it was.
            m_configVersion = in.decodeLong();
            m_error = in.decodeString();
        } catch (EOFException e) {
            //ok.  not sent.
        }
        
    }

    /**
     * Encode this message.
     *
     * @param out 
     *  Where to write the serialized form of the message.
     */
    public void encode(EncodableOutput out) throws IOException {
        super.encode(out);
        
        // All fields are always written, including the trailing ones that decode treats as
        // optional.
        out.encodeString(m_uid);
        out.encodeString(m_document);
        out.encodeString(m_name);
        RequestReplySerializer.encode(m_rowSets, out);
        out.encodeString(m_vrpcVersion);
        out.encodeLong(m_configVersion);
        out.encodeString(m_error);
    }

    /**
     * Get the message ID.
     *
     * @return 
     *  The message id.
     */
    public int getID() {
        return MSG_ID;
    }

    /**
     * Reset the message.
     */
    public void resetThisMessage() {
        // m_uid is not cleared here; decode assigns it first.
        m_name = null;
        m_document = null;
        m_rowSets = null;
        m_vrpcVersion = null;
        m_configVersion = 0;
        m_error = null;
    }

    public String getVRPCVersion() {
        return m_vrpcVersion;
    }

    public long getConfigVersion() {
        return m_configVersion;
    }

    public String getError() {
        return m_error;
    }
}
