/*
 * Identifies a synchronization by user, client and document name. It is built from three non-null
 * strings or decoded from an EncodableInput, and encode writes it back in the same user, client,
 * document order. Equality and hashing both use all three strings, so contexts can serve as hash
 * keys.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/** encapsulation of a synchronization information that is passed to the 
    synchronization engine */
public class SyncContext
{
    private String m_userId;
    private String m_clientId;
    private String m_docName;

    public SyncContext(String userId, String clientId, String docName) {
        if (userId == null || clientId == null || docName == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null context args");
        }
        m_userId = userId;
        m_clientId = clientId;
        m_docName = docName;
    }

    /**
     * Decodes the three fields in the same order encode writes them, so any change to one side
     * must be made to the other.
     */
    public SyncContext(EncodableInput i)
        throws IOException
    {
        m_userId = i.decodeString();
        m_clientId = i.decodeString();
        m_docName = i.decodeString();
    }

    @Override
    public String toString() {
        return new StringBuffer().append(m_userId).append(":").append(m_clientId).append(":").append(m_docName).
            toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SyncContext)) {
            return false;
        }
        SyncContext sc = (SyncContext) obj;
        return m_userId.equals(sc.m_userId) && m_clientId.equals(sc.m_clientId) && m_docName.equals(sc.m_docName);
    }

    @Override
    public int hashCode() {
        // Sums the three string hashes, which agrees with equals because equal contexts have equal
        // fields. The sum ignores field order, so contexts with the same strings in swapped fields
        // get the same hash.
        return m_userId.hashCode() + m_clientId.hashCode() + m_docName.hashCode();
    }

    public void encode(EncodableOutput o)
        throws IOException
    {
        o.encodeString(m_userId);
        o.encodeString(m_clientId);
        o.encodeString(m_docName);
    }

    public String getUserId()
    {
        return m_userId;
    }

    public String getClientId()
    {
        return m_clientId;
    }

    /** retrieves the document name monitored by the context */
    public String getDocumentName()
    {
        return m_docName;
    }
}
