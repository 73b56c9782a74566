package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

/**
 * Request listing panel IDs with their versions, kept in two parallel arrays.
 */
public class PanelInfoRequestMessage extends Message
{

    /**
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    protected void resetThisMessage()
    {
        // The type goes back to DEFAULT_TYPE, which equals TYPE_LIST_SELECTED_PANELS.
        m_byteType = DEFAULT_TYPE;
        m_vecPanelIDs.clear();
        m_vecPanelVersions.clear();
    }

    public void decode(EncodableInput input)
            throws IOException
    {
        super.decode(input);

        m_byteType = input.decodeByte();
        // Decode appends, so resetThisMessage must clear the arrays before the message is reused.
        int numPanels = input.decodeInt();

        for (int index = 0; index < numPanels; index++)
        {

            // Get the panel info ID
            m_vecPanelIDs.add(input.decodeString());

            // Get the panel info version
            m_vecPanelVersions.add(ApplicationVersion.decode(input));
        }
    }

    public void encode(EncodableOutput output)
            throws IOException
    {
        super.encode(output);

        int numPanels = m_vecPanelIDs.size();
        // The layout is a type byte, a panel count, then ID and version pairs in index order.
        output.encodeByte(m_byteType);
        output.encodeInt(numPanels);

        for (int index = 0; index < numPanels; index++)
        {

            // Send the panel info ID
            output.encodeString(getPanelID(index));

            // Send the panel info version
            getPanelVersion(index).encode(output);
        }
    }

    private static final int MSG_ID = 1004;

    /** Default message type. */
    static final int DEFAULT_TYPE = 2;

    /** Type flag: query for list of panel versions for selected panels. */
    public final static int TYPE_LIST_SELECTED_PANELS = 2;

    /** Default starting size for vectors. */
    static final int DEFAULT_VECTOR_STARTSIZE = 2;

    /** Keeps track of message type. */
    private int m_byteType = DEFAULT_TYPE;

    /** Keeps track of panel IDs. */
    private final Array m_vecPanelIDs = new Array(DEFAULT_VECTOR_STARTSIZE);

    /** Keeps track of panel versions. */
    private final Array m_vecPanelVersions = new Array(DEFAULT_VECTOR_STARTSIZE);

    public int getID()
    {
        return MSG_ID;
    }

    public int getType()
    {
        return m_byteType;
    }

    public void setType(int byteType)
    {
        m_byteType = byteType;
    }

    /**
     * Always adds to both arrays so that index i pairs an ID with its version. getNumPanels counts
     * only the ID array.
     */
    public void addPanelVersion(String strPanelID, ApplicationVersion pVersion)
    {
        m_vecPanelIDs.add(strPanelID);
        m_vecPanelVersions.add(pVersion);
    }

    public int getNumPanels()
    {
        return m_vecPanelIDs.size();
    }

    public String getPanelID(int index)
    {
        return (String)m_vecPanelIDs.getElement(index);
    }

    public ApplicationVersion getPanelVersion(int index)
    {
        return (ApplicationVersion)m_vecPanelVersions.getElement(index);
    }
}
