package com.telrebex.common.core.bl.transfer.userconnection;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Generic resource metadata container
 */
public class TransferInfo implements EncodableData {

    /** Constant indicating undefined or unavailable metadata field */
    public static final long UNDEFINED = -1;

    private String m_url;
    /**
     * Both default to UNDEFINED (-1), so a size of 0 stays distinguishable from an unknown size.
     */
    private long m_version   = UNDEFINED;
    private long m_size      = UNDEFINED;

    /**
     * Constructor used by serializer
     * @param in stream access
     * @throws IOException transport failure
     */
    public TransferInfo(EncodableInput in) throws IOException {
        // Field order must match encode: url, then version, then size. Changing one side alone
        // breaks decoding on the other.
        m_url     = in.decodeString();
        m_version = in.decodeLong();
        m_size    = in.decodeLong();
    }

    /**
     * Constructor
     * @param url {@link #getUrl()}
     * @param version {@link #getVersion()}
     * @param size {@link #getSize()}
     */
    public TransferInfo(String url, long version, long size) {
        m_url     = url;
        m_version = version;
        m_size    = size;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.io.EncodableData#encode(com.telrebex.common.toolkit.bl.io.EncodableOutput)
     */
    public void encode(EncodableOutput out) throws IOException {
        out.encodeString(m_url);
        out.encodeLong(m_version);
        out.encodeLong(m_size);
    }

    /**
     * Textual representation
     * @param buff to hold output
     */
    public void toString(StringBuffer buff) {
        // Example: url "r1", version 3 and size UNDEFINED give "r1:3:-1".
        buff.append(m_url);
        buff.append(':').append(m_version);
        buff.append(':').append(m_size);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        toString(buff);
        return buff.toString();
    }

    /**
     * Gets resource URL, which is used as ID for the resource
     * @return resource URL
     */
    public String getUrl() {
        return m_url;
    }

    /**
     * Optional, user-defined resource version
     * @return optional resource version,
     * {@link #UNDEFINED} if not defined
     **/
    public long getVersion() {
        return m_version;
    }

    /**
     * Total resource data size in bytes.<br/>
     * @return total resource size in bytes,
     * {@link #UNDEFINED} if not set
     **/
    public long getSize() {
        return m_size;
    }

}
