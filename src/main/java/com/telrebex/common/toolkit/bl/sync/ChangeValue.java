/*
 * Holds a change's data as two parallel arrays pairing integer attribute IDs with string values,
 * where the array length is the attribute count. It is written to and read from an encoded stream
 * as a count followed by ID and value pairs. It offers lookup by position or by ID and appends one
 * attribute at a time.
 */
package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * The data to be applied by a change.
 */
public class ChangeValue
{
    private static final int [] EMPTY_ATTRIB_IDS = {};
    private static final String [] EMPTY_ATTRIB_VALUES = {};
    private static final int INITIAL_DECODE_CAPACITY = 16;

    private int [] m_aAttrIDs;
    private String [] m_aAttrVals;

    public ChangeValue()
    {
        this(EMPTY_ATTRIB_IDS, EMPTY_ATTRIB_VALUES);
    }

    public ChangeValue(int [] aAttrIDs, String [] aAttrVals)
    {
        // Both arrays are kept as given, not copied, so the caller's arrays and setAttributeString
        // see each other's changes; a null array throws NullPointerException.
        int attr_vals_size = aAttrIDs.length;

        //If number of attributes in each list is not equal, then throw exception.
        if (attr_vals_size != aAttrVals.length)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad dim: " + attr_vals_size + " != " + aAttrVals.length);
        }

        m_aAttrIDs = aAttrIDs;
        m_aAttrVals = aAttrVals;
    }

    public ChangeValue(EncodableInput in) throws IOException
    {
        //First read the number of attributes.
        int nAttrCount = in.decodeInt();
        // A negative count from the stream is rejected before any array is sized from it.
        if (nAttrCount < 0)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad attribute count: " + nAttrCount);
        }

        //Create the local id and value pair lists; they grow as data is decoded.
        int nCapacity = nAttrCount < INITIAL_DECODE_CAPACITY ? nAttrCount : INITIAL_DECODE_CAPACITY;
        // The first allocation is capped at 16 entries, so the arrays grow only as pairs are
        // actually read rather than being sized up front from the decoded count.
        int [] aAttrIDs = new int [nCapacity];
        String [] aAttrVals = new String[nCapacity];

        //Fill up the lists with decoded data.
        for (int i = 0; i < nAttrCount; i++)
        {
            if (i == aAttrIDs.length)
            {
                // Capacity doubles until it passes half the count, then jumps to the exact count,
                // so it never exceeds nAttrCount and the final arrays are exactly that long, which
                // getAttributeCount relies on; e.g. a count of 40 grows 16, 32, 40.
                int nNewCapacity = aAttrIDs.length > nAttrCount / 2 ? nAttrCount : aAttrIDs.length * 2;
                int [] aNewIDs = new int [nNewCapacity];
                String [] aNewVals = new String[nNewCapacity];
                Platform.arraycopy(aAttrIDs, 0, aNewIDs, 0, i);
                Platform.arraycopy(aAttrVals, 0, aNewVals, 0, i);
                aAttrIDs = aNewIDs;
                aAttrVals = aNewVals;
            }
            aAttrIDs[i] = in.decodeInt();
            aAttrVals[i] = in.decodeString();
        }

        m_aAttrIDs = aAttrIDs;
        m_aAttrVals = aAttrVals;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("{");
        int nAttrCount = getAttributeCount();
        for (int i = 0; i < nAttrCount; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(getAttributeID(i));
            sb.append('=');
            sb.append(StringTools.escapeString(getAttributeString(i)));
        }
        sb.append('}');
        return sb.toString();
    }

    public void encode(EncodableOutput out) throws IOException
    {
        //First write the number of attributes.
        int nAttrCount = getAttributeCount();
        // Uses the same layout the stream constructor reads: the count, then an int ID and a
        // string value per attribute.
        out.encodeInt(nAttrCount);

        //Now write all the ids and values.
        for (int i = 0; i < nAttrCount; i++)
        {
            out.encodeInt(getAttributeID(i));
            out.encodeString(getAttributeString(i));
        }
    }

    public int getAttributeCount()
    {
        return m_aAttrIDs.length;
    }

    /**
     * Offsets run from 0 to getAttributeCount() - 1; any other offset throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getAttributeID(int nOffset)
    {
        return m_aAttrIDs[nOffset];
    }

    public String getAttributeString(int nOffset)
    {
        return m_aAttrVals[nOffset];
    }

    public void setAttributeString(int nOffset, String sVal)
    {
        m_aAttrVals[nOffset] = sVal;
    }

    public int getOffsetForAttributeID(int nAttrID)
    {
        int nAttrCount = getAttributeCount();

        // A linear search returns the first offset with that ID, or -1; duplicate IDs are allowed,
        // so later ones are not found here.
        for ( int offset = 0; offset < nAttrCount; offset++ ) {
          if ( getAttributeID(offset) == nAttrID ) {
            return offset;
          }
        }
        return -1;
    }

    public void addAttribute(int nAttrID, String sVal)
    {
        int offset = getAttributeCount();
        // Each call copies both arrays into new ones one entry longer and puts the new pair at the
        // end, so adding n attributes one by one costs quadratic copying.
        int[] aAttrIDs = new int[offset+1];
        String[] aAttrVal = new String[offset+1];
        Platform.arraycopy(m_aAttrIDs, 0, aAttrIDs, 0, offset);
        Platform.arraycopy(m_aAttrVals, 0, aAttrVal, 0, offset);
        aAttrIDs[offset] = nAttrID;
        aAttrVal[offset] = sVal;
        m_aAttrIDs = aAttrIDs;
        m_aAttrVals = aAttrVal;
    }
}
