package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Mapping between document-space temporary sequence IDs and permanent IDs received
 * when the database inserters achieved. After achieving the inserter, the engine maps
 * the sequence ID to the permanent ID and update the references to the SeqID appropriately.
 */
public final class SequenceMap
{
    private final IHashtable m_map;

    public SequenceMap() 
        throws SyncException
    {
        m_map = Platform.createHashtable();
    }

    // client responsibility to synchronize
    public SequenceMap(EncodableInput i) 
        throws IOException
    {
        m_map = Platform.createHashtable();

        // The stream holds a count followed by that many (temporary, permanent) string pairs. A
        // count of zero or less yields an empty map.
        for (int c = i.decodeInt(); c > 0; c--) {
            m_map.putItem(i.decodeString(), i.decodeString());
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("[");
        // Despite its name, bFirst turns true after the first entry, so a comma goes before every
        // entry but the first.
        boolean bFirst = false;
        for (IEnumeration en = getTemporaryIDs(); en.hasMoreElements();) {
            if (bFirst) {
                sb.append(',');
            } else {
                bFirst = true;
            }
            String tempID = (String) en.nextElement();
            sb.append(tempID);
            sb.append("=>");
            sb.append(getPermanentID(tempID));
        }
        return sb.append(']').toString();
    }

    // client responsibility to synchronize
    public void encode(EncodableOutput o) 
        throws IOException
    {
        // The count is written first so that the decoding constructor knows how many pairs follow.
        o.encodeInt(m_map.size());
        IEnumeration en = m_map.keys();
        while (en.hasMoreElements()) {
            String tempID = (String) en.nextElement();
            String permID = (String) m_map.getItem(tempID);
            o.encodeString(tempID);
            o.encodeString(permID);
        }
    }

    /** gets temporary identifiers */
    public IEnumeration getTemporaryIDs() {
        // Keys come in hashtable order, not insertion order.
        return m_map.keys();
    }

    /** gets the permanent identifier of a temporary identifier, or null if none */
    public String getPermanentID(String tempID) {
        return (String) m_map.getItem(tempID);
    }

    /** adds a new permanent identifier for a given temporary identifier, replacing
        existing if any */
    public String putPermanentID(String tempID, String permID) {
        return (String) m_map.putItem(tempID, permID);
    }

    /** removes a temporary id along with its permanent identifier */
    public String removeByTemporaryID(String tempID) {
        return (String) m_map.remove(tempID);
    }

    /** checks whether the set is empty */
    public boolean isEmpty() {
        return m_map.isEmpty();
    }
}
