/*
 * Message with ID 1044 carrying an application name, an integer type and a token byte array.
 * setAll fills all three fields. encode writes them after the base message fields in the order
 * string, int, byte array, and decode reads them back in exactly that order, so the two methods
 * must always change together.
 */
package com.telrebex.common.core.messages.push;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

public class UpdatePushTokenMessage extends Message
{
    public final static int MSG_ID = 1044;

    private String m_application;
    private int m_type;
    private byte[] m_token;

    @Override
    public int getID()
    {
        return MSG_ID;
    }

    /**
     * Back to the empty state: null references and a type of zero.
     */
    @Override
    protected void resetThisMessage()
    {
        m_application = null;
        m_type        = 0;
        m_token       = null;
    }

    @Override
    public void decode(final EncodableInput in) throws IOException
    {
        super.decode(in);

        m_application = in.decodeString();
        m_type        = in.decodeInt();
        m_token       = in.decodeByteArray();
    }

    @Override
    public void encode(final EncodableOutput out) throws IOException
    {
        super.encode(out);

        out.encodeString(m_application);
        out.encodeInt(m_type);
        out.encodeByteArray(m_token);
    }

    public String getApplication()
    {
        return m_application;
    }

    public int getType()
    {
        return m_type;
    }

    public byte[] getToken()
    {
        return m_token;
    }

    /**
     * The token array is stored by reference, so later changes to the caller's array also show in
     * this message.
     */
    public void setAll(final String application, final int type, final byte[] token)
    {
        m_application = application;
        m_type        = type;
        m_token       = token;
    }
}
