package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Reply carrying one entry per panel, held in six parallel arrays. addPanelInfo fills all six
 * together, so index i refers to the same panel in every array.
 */
public class PanelInfoReplyMessage extends Message
{
    /** Default message type. */
    private static final int DEFAULT_TYPE = 2;

    /** Lease interval value for a disabled lease. */
    public static final int LEASE_INTERVAL_DISABLED = 0;

    /** Type of message. */
    private int m_byteType = DEFAULT_TYPE;
    /** Vector of panel IDs. */
    private final Array m_vecPanelIDs = new Array(
            PanelInfoRequestMessage.DEFAULT_VECTOR_STARTSIZE);
    /** Vector of latest URLs. */
    private final Array m_vecPanelLatestURL = new Array(
            PanelInfoRequestMessage.DEFAULT_VECTOR_STARTSIZE);
    /** Vector of descriptions. */
    private final Array m_vecPanelDesc = new Array(
            PanelInfoRequestMessage.DEFAULT_VECTOR_STARTSIZE);
    /** Vector of required versions. */
    private final Array m_vecPanelRequiredVersions = new Array(
            PanelInfoRequestMessage.DEFAULT_VECTOR_STARTSIZE);
    /** Vector of latest versions. */
    private final Array m_vecPanelLatestVersions = new Array(
            PanelInfoRequestMessage.DEFAULT_VECTOR_STARTSIZE);
    /**
     * Holds IInteger values in minutes. 0 is LEASE_INTERVAL_DISABLED.
     */
    private Array m_vecLeaseIntervals = new Array(
            PanelInfoRequestMessage.DEFAULT_VECTOR_STARTSIZE);

    /**
     * Generates a <code>String</code> representation of this
     * <code>Message</code>.
     *
     * @return a <code>String</code> representation of this <code>Message</code>
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        // Output is the message ID, then each array in turn, separated by colons.
        sb.append(this.getID()).
            append(":").
            append("aid=").
            append(Platform.toString(m_vecPanelIDs)).
            append(":").
            append(Platform.toString(m_vecPanelLatestURL)).
            append(":").
            append(Platform.toString(m_vecPanelDesc)).
            append(":").
            append(Platform.toString(m_vecPanelRequiredVersions)).
            append(":").
            append(Platform.toString(m_vecPanelLatestVersions)).
            append(":").
            append("exp=").
            append(Platform.toString(m_vecLeaseIntervals));

        return (sb.toString());
    }

    /**
     * Adds information about the lease renewal for this panel.
     * @param aID Panel ID
     * @param afwLatestVersion Latest AFW version
     * @param afwRequiredVersion Required AFW version
     * @param strDescription Description string
     * @param strLatestURL Latest URL
     * @param nLeaseIntervalMins Number of minutes to renew the lease in
     */
    public void addPanelInfo(
            String aID,
            ApplicationVersion afwLatestVersion,
            ApplicationVersion afwRequiredVersion,
            String strDescription,
            String strLatestURL,
            int nLeaseIntervalMins)
    {
        // A negative interval is rejected before any array is touched, so a failed call leaves all
        // six arrays the same length.
        if (nLeaseIntervalMins < 0)
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad lease interval: "+nLeaseIntervalMins);

        m_vecPanelIDs.add(aID);
        m_vecPanelLatestURL.add(strLatestURL);
        m_vecPanelDesc.add(strDescription);
        m_vecPanelRequiredVersions.add(afwRequiredVersion);
        m_vecPanelLatestVersions.add(afwLatestVersion);
        m_vecLeaseIntervals.add(Platform.createInteger(nLeaseIntervalMins));
    }

    /**
     *
     * @return     the type
     */
    public int getType() {
        return m_byteType;
    }

    /**
     *
     * @param   byteType    the type to set
     */
    public void setType(int byteType) {
        m_byteType = byteType;
    }

    /**
     * Returs the size of the panel list.
     * @return the number of panels
     */
    public int getPanelListSize() {
        return m_vecPanelIDs.size();
    }

    /**
     * Returns the panel ID for the panel at the given index.
     * @param   nIndex  the index number
     * @return  the panel ID
     */
    public String getPanelID(int nIndex) {
        return (String)m_vecPanelIDs.getElement(nIndex);
    }

    /**
     * Returns the latest version for the panel at the given index.
     */
    public ApplicationVersion getPanelLatestVersion(int nIndex)
    {
        return (ApplicationVersion) m_vecPanelLatestVersions.getElement(nIndex);
    }

    /**
     * Returns the required version for the panel at the given index.
     */
    public ApplicationVersion getPanelRequiredVersion(int nIndex)
    {
        return (ApplicationVersion) m_vecPanelRequiredVersions.getElement(nIndex);
    }

    /**
     * Returns the latest URL for the panel at the given index.
     */
    public String getPanelLatestURL(int nIndex)
    {
        return (String)m_vecPanelLatestURL.getElement(nIndex);
    }

    /**
     * Returns the description for the panel at the given index.
     */
    public String getPanelDescription(int nIndex)
    {
        return (String)m_vecPanelDesc.getElement(nIndex);
    }

    /**
     * Returns the lease interval
     * @param nIndex the index number
     * @return the lease interval
     */
    public int getLeaseInterval(int nIndex)
    {
        // Unboxes the IInteger stored by addPanelInfo or decode.
        return ((IInteger)m_vecLeaseIntervals.getElement(nIndex)).intValue();
    }

    /**
     *
     * @see com.telrebex.common.toolkit.messages.Message#resetThisMessage()
     */
    protected void resetThisMessage() {
        m_vecPanelIDs.clear();
        m_vecPanelLatestURL.clear();
        m_vecPanelDesc.clear();
        m_vecPanelRequiredVersions.clear();
        m_vecPanelLatestVersions.clear();
        // The type returns to its default of 2 along with the cleared arrays.
        m_byteType = DEFAULT_TYPE;
        m_vecLeaseIntervals.clear();
    }

    /**
     * Writes the message's data to the provided output stream.
     *
     * @param output   The stream to encode the data to.
     * @throws IOException     If writing to the stream fails in any way.
     */
    public void encode(EncodableOutput output)
        throws IOException
    {
        super.encode(output);
        // The panel count is taken from the ID array alone, relying on all six arrays having the
        // same length.
        int size = m_vecPanelIDs.size();

        // Held as an int but written as a byte.
        output.encodeByte(m_byteType);
        output.encodeInt(size);

        // The loop counts from 1, so every accessor uses i - 1. Example: with two panels the
        // stream holds count 2, two entries, then two lease intervals.
        for (int i = 1; i <= size; i++)
        {
            output.encodeString(getPanelID(i - 1));
            // Latest version precedes required version, and decode reads them in this order.
            getPanelLatestVersion(i - 1).encode(output);
            getPanelRequiredVersion(i - 1).encode(output);
            // The two zero ints, the empty string, and the zero byte after the description fill
            // slots that decode reads and discards. They keep the layout aligned.
            output.encodeInt(0);
            output.encodeInt(0);
            output.encodeString("");
            output.encodeString(getPanelLatestURL(i - 1));
            output.encodeString(getPanelDescription(i - 1));
            output.encodeByte(0);
        }

        // Lease intervals follow the panel entries
        for (int i = 1; i <= size; i++)
        {
            // Intervals are sent in a second pass after all entries, in the same panel order, so
            // interval i belongs to entry i.
            output.encodeInt(getLeaseInterval(i-1));
        }
    }

    /**
     * Read a message from the input stream and stores it.
     *
     * @param input   the stream to read from.
     * @throws IOException     If reading from the stream fails in any way.
     */
    public void decode(EncodableInput input)
        throws IOException
    {
        super.decode(input);

        // Decode appends to the arrays, so the message must be reset before reuse or earlier
        // panels remain in front.
        m_byteType = input.decodeByte();
        int size = input.decodeInt();

        for (int i = 1; i <= size; i++)
        {
            m_vecPanelIDs.add(input.decodeString());
            // Same order as encode: latest version first, then required.
            m_vecPanelLatestVersions.add(ApplicationVersion.decode(input));
            m_vecPanelRequiredVersions.add(ApplicationVersion.decode(input));

            // Unused fields
            input.decodeInt();
            // These reads must match the int, int and string placeholders that encode writes.
            input.decodeInt();
            input.decodeString();

            m_vecPanelLatestURL.add(input.decodeString());
            m_vecPanelDesc.add(input.decodeString());

            // Unused field
            input.decodeByte();
        }

        // Lease intervals follow the panel entries
        for (int i = 1; i <= size; i++)
        {
            // Wrapped as IInteger so getLeaseInterval can unbox it.
            m_vecLeaseIntervals.add(Platform.createInteger(input.decodeInt()));
        }
    }

    private static final int MSG_ID = 1003;

    public int getID()
    {
        return MSG_ID;
    }
}
