package com.telrebex.common.core.bl.vrpc;

import com.telrebex.common.core.bl.datasource.RequestReplySerializer;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Version 2 of VRPC Message
 */
public final class VRPCMessage2 extends Message {
    /**
     * Returned by getID. It differs from VRPCMessage's 1801, which has the older layout without
     * the strings flag.
     */
    public static final int MSG_ID = 1802;

    // Variable for generating unique UIDs for VRPC messages.
    private static long s_uid = 0;

    private String m_document;
    private String m_name;
    private Array m_rowSets;
    private String m_uid;
    private String m_vrpcVersion;
    private long m_configVersion;
    private String m_error;

    /**
     * Chooses between encode2/decode2 and encode/decode for the row sets. It is true only when
     * built from a strings array or when decoded that way.
     */
    private boolean m_usesStrings;
    /**
     * Only encode uses this. decode never sets it, so a decoded message always holds null here.
     */
    private String[] m_strings;

    public VRPCMessage2() {
    }

    public VRPCMessage2(String name, Array rowSets, String document, String vrpcVersion,
            long configVersion) {
        m_name = name;
        m_rowSets = rowSets;
        m_uid = createUID();
        m_document = document;
        m_vrpcVersion = vrpcVersion;
        m_configVersion = configVersion;
    }

    public VRPCMessage2(String uid, String[] strings, Array rowSets) {
        m_usesStrings = true;
        m_uid = uid;
        m_strings = strings;
        m_rowSets = rowSets;
    }

    public VRPCMessage2(String uid, String error) {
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
     * This counter is separate from the one in VRPCMessage. Example: s_uid 500 at time 500 gives
     * 501.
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
        super.decode(in);

        m_uid = in.decodeString();
        m_document = in.decodeString();
        m_name = in.decodeString();
        // The flag must be read before the row sets because it picks their decoder.
        m_usesStrings = in.decodeBoolean();
        m_rowSets = m_usesStrings ? RequestReplySerializer.decode2(in) : RequestReplySerializer.decode(in);
        // Unlike version 1, the trailing fields are required here. A stream that ends early fails
        // the decode.
        m_vrpcVersion = in.decodeString();
        m_configVersion = in.decodeLong();
        m_error = in.decodeString();
    }

    /**
     * Encode this message.
     *
     * @param out 
     *  Where to write the serialized form of the message.
     */
    public void encode(EncodableOutput out) throws IOException {
        super.encode(out);
        
        out.encodeString(m_uid);
        out.encodeString(m_document);
        out.encodeString(m_name);
        // The flag goes before the row sets so decode can pick decode2 or decode to match.
        out.encodeBoolean(m_usesStrings);
        if (m_usesStrings) {
            RequestReplySerializer.encode2(m_strings, m_rowSets, out);
        }
        else {
            RequestReplySerializer.encode(m_rowSets, out);
        }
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
        // Clearing the flag makes a reused instance fall back to the plain row set encoding.
        m_rowSets = null;
        m_usesStrings = false;
        m_strings = null;
        m_name = null;
        m_document = null;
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
