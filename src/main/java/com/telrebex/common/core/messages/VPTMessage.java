package com.telrebex.common.core.messages;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Base object for all Messages in VPT. Adds support for 
 * encoding and decoding the following fields:
 * <ul>
 * <li><b>getFromFormatter</b>
 * <li><b>setFromFormatter</b>
 * <li><b>getEndReceipient</b>
 * <li><b>setEndReceipient</b>
 * </ul>
 *
 */
public abstract class VPTMessage extends Message
{
	/**
	 * String fields start as this value rather than null, and resetting is left to subclasses.
	 */
	private static final String STRING_DEFAULT = "";
	/**
	 * Indicates that the User ID has been verified as valid by
	 * the various servers in Message's route.
	 */
	public static final int		AUTHENTICATED		= 1;
	/**
	 * Private, so other code can only test for AUTHENTICATED. Every new message starts in this
	 * state until setVPTUserStatus is called.
	 */
	private static final int	UNAUTHENTICATED	= 2;

    private String	m_strSender             = STRING_DEFAULT;
    private String	m_strVPTUser            = STRING_DEFAULT;
    private String	m_strReceipient         = STRING_DEFAULT;
    private int		m_nVPTUserStatus        = UNAUTHENTICATED;

    /**
     * The UserID from the message.
     * This field only has meaning for messages received
     * in the Arbiter, and is set by the ther-buffer.
     * @return the UserID as set by the ther-buffer.
     */
    public String getVPTUser()
    {
        return m_strVPTUser;
    }

    /**
     * The UserID of the message.
     * This field cannot be set by any client othat than the ther-buffer.
     * @param	vptUser the VPTUser ID set by the ther-buffer.
     */
    public void setVPTUser(String vptUser)
    {
        m_strVPTUser = vptUser;
    }

    /**
     * The VPTUser authentication status.
     * This field cannot be set by any client othat than the ther-buffer.
     * @param	vptUserStatus the VPTUser authentication status
     */
    public void setVPTUserStatus(int vptUserStatus)
    {
        // No range check. Any int is stored and sent as it is, including the negative event codes
        // that getVPTUserStatus documents.
        m_nVPTUserStatus = vptUserStatus;
    }

    /**
     * VPTUser authentication status.
     * This field only has meaning for messages received
     * in the Arbiter, and is set by the ther-buffer.
     * @return	the VPTUser authentication status, or a negative event
     * code indicating why the UserID could not be authenticated.
     */
    public int getVPTUserStatus()
    {
        return m_nVPTUserStatus;
    }

    /**
     * The From Address of the message.
     * This field cannot be set by the Arbiter, and is set by the formatter.
     * @return the message's From address value.
     */
    public String getFromFormatter()
    {
	    return m_strSender;
    }

    /**
     * From Address of the message.
     * This field cannot be set by the Arbiter, and is set by the formatter.
     * @param strfrom the message's From address value
     */
    public void setFromFormatter(String strfrom)
    {
	    m_strSender = strfrom;
    }

    /**
     * The End Receipient of the message.
     * This field only has meaning for messages received
     * in the formatter, and is set by the Arbiter.
     * @return the message's receipient end point.
     */
    public String getEndReceipient()
    {
	    return m_strReceipient;
    }

    /**
     * End Receipient of the message.
     * This field cannot be set by the formatter or by any client other than Arbiter.
     * @param strReceipient the message's receipient end point.
     */
    public void setEndReceipient(String strReceipient)
    {
	    m_strReceipient = strReceipient;
    }

    /**
     * Encode this message from the given output stream.  This is the
     * opposite of calling <b>decode</b>.  Please note that only the
     * fields that are transmitted across the wire are encoded.
     *
     * @param	aEO the output stream.
     * @exception    IOException if an error occurs.
     * @see Message#decode(EncodableInput)
     */
    public void encode(EncodableOutput aEO) throws IOException
    {
        // Base fields go first. The wire order here (sender, VPT user, status, recipient) must
        // match decode exactly, or every later field is misread.
        super.encode(aEO);

        aEO.encodeString(m_strSender);
        aEO.encodeString(m_strVPTUser);
        aEO.encodeInt(m_nVPTUserStatus);
        aEO.encodeString(m_strReceipient);
    }

    /**
     * Decode a message from the given input stream.  This is the
     * opposite of calling <b>encode</b>.  Please note that only the
     * fields that are transmitted across the wire are decoded.
     *
     * @param	aEI the input stream.
     * @exception    IOException if an error occurs.
     * @see Message#encode(EncodableOutput)
     */
    public void decode(EncodableInput aEI) throws IOException
    {
        // Reads in the same order that encode writes. Adding a field means appending it at the
        // same place in both methods.
        super.decode(aEI);

        m_strSender = aEI.decodeString();
        m_strVPTUser = aEI.decodeString();
        m_nVPTUserStatus = aEI.decodeInt();
        m_strReceipient = aEI.decodeString();
    }

	/**
	 * Returns this message in an XML format. This XML String can then be
	 * used to recreate this same message in one of the setXXXX methods in
	 * derived messages.
	 * The expected format is as stated below:
	 * 			<msgFields>
	 * 				<AcknowledgeTag>...</AcknowledgeTag>
	 *          	<QNameTag>...</QNameTag>
	 * 				<Priority>...</Priority>
	 * 				<TTL>...</TTL>
	 * 				<GMTExpire>...</GMTExpire>
	 * 				<Sender>...</Sender>
	 * 				<VPTUser>...</VPTUser>
	 * 				<VPTUserStatus>...</VPTUserStatus>
	 * 				<Receipient>...</Receipient>
	 * 			</msgFields>
	 *
	 * @return String	the XML format of this string. This can then be
	 * treated as any other valid XML String.
	 */
	public abstract String getXML();

	/**
	 * Sets appropriate fields based on the expected XML String.
	 * The possible format is shown below:
	 *			 <msgFields>
	 *				<AcknowledgeTag>...</AcknowledgeTag>
	 *              <QNameTag>...</QNameTag>
	 * 				<Priority>...</Priority>
	 * 				<TTL>...</TTL>
	 * 				<GMTExpire>...</GMTExpire>
	 * 				<Sender>...</Sender>
	 * 				<VPTUser>...</VPTUser>
	 * 				<VPTUserStatus>...</VPTUserStatus>
	 * 				<Receipient>...</Receipient>
	 *			</msgFields>
	 * @see getXML().
	 *
	 * @param	xmlStr	an XML String for this message.
	 */
	public abstract void setXML(String xmlStr);

    /** 
     * Adds the given name and value as XMLTags to the given StringBuffer.
     * 
     * @param sb the buffer to add the XML value to
     * @param xmlTag the name of the tag to add
     * @param val the Object value to add
    */
	protected void XMLStringAdd(StringBuffer sb, String xmlTag, Object val)
	{
        // Writes "<" + xmlTag + ">" + the text Platform.toString gives for val + "</" + xmlTag +
        // ">". For the tag "TTL", the result has the form <TTL>...</TTL>.
        sb.append("<");
        sb.append(xmlTag);
        sb.append(">"); 
        sb.append(Platform.toString(val));
        sb.append("</"); 
        sb.append(xmlTag);
        sb.append(">");
    }

}
