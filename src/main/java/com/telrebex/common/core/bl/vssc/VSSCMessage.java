/*
 * Carries a VSSC request, reply or error between peers as one message type with ID 1751. The
 * constructor used sets its shape. The request form holds a caller-supplied uid, a name, a
 * document, row sets, a version string and a config version. The reply form holds a string table
 * plus row sets. The error form holds only a uid and an error text. encode and decode write and
 * read the same fields in the same order, and a boolean flag written before the row sets tells the
 * reader which serializer variant follows.
 */
package com.telrebex.common.core.bl.vssc;

import com.telrebex.common.core.bl.datasource.RequestReplySerializer;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * This class is used to send SSC request and receive SSC reply.
 */
public final class VSSCMessage extends Message {
    public static final int MSG_ID = 1751;

    private String m_document;
    private Array m_rowSets;
    private String m_uid;
    private String m_vsscVersion;
    private long m_configVersion;
    private String m_error;
    private String m_name;

    /**
     * Only the string-table constructor sets this flag to true, and it makes encode call encode2
     * with m_strings. decode never fills m_strings, so after decoding, m_strings is null even when
     * the flag was true.
     */
    private boolean m_usesStrings;
    private String[] m_strings;

    public VSSCMessage() {
    }

    /**
     * The uid comes from the caller, so matching a reply to this request depends on the uid the
     * caller passes in.
     */
    public VSSCMessage(String uid, String name, Array rowSets, String document, String vsscVersion,
            long configVersion) {
        m_uid = uid;
        m_name = name;
        m_rowSets = rowSets;
        m_document = document;
        m_vsscVersion = vsscVersion;        
        m_configVersion = configVersion;
    }

    /**
     * Reply form: m_name, m_document and the version fields stay null and go on the wire as nulls.
     */
    public VSSCMessage(String uid, String[] strings, Array rowSets) {
        m_usesStrings = true;
        m_uid = uid;
        m_strings = strings;
        m_rowSets = rowSets;
    }

    /**
     * Error form: m_rowSets is null and m_usesStrings is false, so encode passes a null Array to
     * the plain serializer.
     */
    public VSSCMessage(String uid, String error) {
        m_uid = uid;
        m_error = error;
    }

    public String getVSSCName() {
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
     * 
     * @return The unique ID.
     */
    public String getUID() {
        return m_uid;
    }

    /**
     * Decode this message.
     * 
     * @param in Where to read the serialized form of the message.
     */
    public void decode(EncodableInput in) throws IOException {
        super.decode(in);

        m_uid = in.decodeString();
        m_document = in.decodeString();
        m_name = in.decodeString();
        // The flag must be read before the row sets because it decides which decoder reads them:
        // true uses decode2, false uses decode.
        m_usesStrings = in.decodeBoolean();
        m_rowSets = m_usesStrings ? RequestReplySerializer.decode2(in) : RequestReplySerializer.decode(in);
        m_vsscVersion = in.decodeString();
        m_configVersion = in.decodeLong();
        m_error = in.decodeString();
    }

    /**
     * Encode this message.
     * 
     * @param out Where to write the serialized form of the message.
     */
    public void encode(EncodableOutput out) throws IOException {
        super.encode(out);

        out.encodeString(m_uid);
        out.encodeString(m_document);
        out.encodeString(m_name);
        out.encodeBoolean(m_usesStrings);
        if (m_usesStrings) {
            RequestReplySerializer.encode2(m_strings, m_rowSets, out);
        }
        else {
            RequestReplySerializer.encode(m_rowSets, out);
        }
        // These three trailing fields are always written, and decode always reads them, so a peer
        // that omits them breaks decoding.
        out.encodeString(m_vsscVersion);
        out.encodeLong(m_configVersion);
        out.encodeString(m_error);
    }

    /**
     * Get the message ID.
     * 
     * @return The message id.
     */
    public int getID() {
        return MSG_ID;
    }

    /**
     * Reset the message.
     */
    public void resetThisMessage() {
        // m_uid is not cleared here, so a reused instance keeps its previous uid until another
        // value is decoded into it.
        m_usesStrings = false;
        m_strings = null;

        m_name = null;
        m_document = null;
        m_rowSets = null;
        m_vsscVersion = null;
        m_configVersion = 0;
        m_error = null;
    }

    public String getVSSCVersion() {
        return m_vsscVersion;
    }

    public long getConfigVersion() {
        return m_configVersion;
    }

    public String getError() {
        return m_error;
    }
}
