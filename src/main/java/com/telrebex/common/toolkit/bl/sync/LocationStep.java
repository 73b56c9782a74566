package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.core.bl.sync.DictionaryEncodableInput;
import com.telrebex.common.core.bl.sync.DictionaryEncodableOutput;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Describes one step in a tree-structured location.
 */
public class LocationStep
{
    public static final int IDTYPE_NONE = 0;
    public static final int IDTYPE_PERMANENT = 1;
    public static final int IDTYPE_TEMPORARY = 2;

    private String m_name;
    private int m_idType;
    private String m_id;

    public LocationStep(String name)
    {
        init(name, IDTYPE_NONE, null);
    }

    public LocationStep(String name, String id)
    {
        init(name, IDTYPE_PERMANENT, id);
    }

    public LocationStep(String name, int idType, String id)
    {
        init(name, idType, id);
    }

    public LocationStep(EncodableInput in) throws IOException
    {
        // Requires a DictionaryEncodableInput; reads the name as a dictionary lookup string, then
        // the ID type byte and the ID, the order encode writes.
        init(((DictionaryEncodableInput) in).decodeLookupString(), in.decodeByte(), in.decodeString());
    }
    
    public String toString()
    {
        // Name "contact" with permanent ID "9" gives "/contact[ID=9]", with temporary ID
        // "/contact[tID=9]"; a null name gives "/[ID=9]".
        StringBuffer sb = new StringBuffer("/");
        if (m_name != null) {
            sb.append(m_name);
        }
        if (hasID()) {
            switch (m_idType) {
            case IDTYPE_PERMANENT:
                sb.append("[ID=");
                break;
            case IDTYPE_TEMPORARY:
                sb.append("[tID=");
                break;
            default:
                sb.append("[?ID(");
                sb.append(m_idType);
                sb.append(")=");
                break;
            }
            sb.append(m_id);
            sb.append(']');
        }
        return sb.toString();
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof LocationStep)) {
            return false;
        }
        LocationStep step = (LocationStep) obj;
        return step != null
            && (m_name == null ? step.m_name == null : m_name.equals(step.m_name))
            && m_idType == step.m_idType
            && (m_id == null ? step.m_id == null : m_id.equals(step.m_id));
    }
    
    public int hashCode()
    {
        // Sums the same three fields that equals compares, so equal steps hash alike.
        return (m_name == null ? 0 : m_name.hashCode()) + m_idType + (m_id == null ? 0 : m_id.hashCode());
    }

    public void encode(EncodableOutput out) throws IOException
    {
        ((DictionaryEncodableOutput) out).encodeLookupString(m_name);
        out.encodeByte(m_idType);
        out.encodeString(m_id);
    }

    public String getName()
    {
        return m_name;
    }

    public int getIDType()
    {
        return m_idType;
    }

    public String getID()
    {
        return m_id;
    }
    
    private boolean hasID()
    {
        return m_idType != IDTYPE_NONE;
    }
    
    /**
     * Compares names first, then ID types and IDs.
     */
    public int compareTo(LocationStep step)
    {
        int nRet;
        // compare 'names' first.  Any null string is less than a non-null one.  Otherwise, compare by
        //   lexicographical ordering of class java.lang.String.
        if (m_name == null) {
            if (step.m_name == null) {
                nRet = 0;
            } else {
                nRet = -1;
            }
        } else if (step.m_name == null) {
            nRet = 1;
        } else {
            nRet = m_name.compareTo(step.m_name);
        }
        // The name decides first; ID type and ID only break ties.
        if (nRet != 0) {
            return nRet;
        }
        // compare 'ids' next.
        return compareToIgnoreName(step);
    }

    /**
     * Compares ID types first, then IDs; a null ID is less than a non-null one.
     */
    public int compareToIgnoreName(LocationStep step)
    {
        // Valid types are 0 to 2, so the subtraction yields only -2 to 2 and cannot overflow.
        int nRet = m_idType - step.m_idType;
        if (nRet == 0) {
            if (m_id == null) {
                if (step.m_id == null) {
                    nRet = 0;
                } else {
                    nRet = -1;
                }
            } else if (step.m_id == null) {
                nRet = 1;
            } else {
                // String.compareTo orders by UTF-16 code units and is case-sensitive.
                nRet = m_id.compareTo(step.m_id);
            }
        }
        return nRet;
    }

    private void init(String name, int idType, String id)
    {
        // After these checks a step holds a non-null ID of type 1 or 2, or type 0 and a name;
        // either the name or the ID may be null, which compareTo handles.
        if (idType != IDTYPE_NONE && id == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Missing ID");
        }
        if (idType != IDTYPE_NONE && !isValidIDType(idType)) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad ID type: " + idType);
        }
        if (id == null && name == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Step to nowhere");
        }
        m_name = name;
        m_idType = idType;
        m_id = id;
    }

    /**
     * Is the specified IDType allowed?
     */
    public static boolean isValidIDType(int nIDType)
    {
        // only permanent and temporary identifiers are allowed.
        return nIDType == IDTYPE_PERMANENT || nIDType == IDTYPE_TEMPORARY;
    }
}
