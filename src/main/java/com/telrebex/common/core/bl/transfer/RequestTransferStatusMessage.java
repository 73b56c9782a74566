/*
 * Carries a status type code with a transfer request's token and user name. Encode and decode both
 * handle the inherited fields first and the int last, so the two must keep that order.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class RequestTransferStatusMessage extends RequestTransferMessage
{
    public static final int MSG_ID=1415;
    private int m_type;

    public RequestTransferStatusMessage()
    {
    }

    public RequestTransferStatusMessage(String token,String userName,int type)
    {
        // Passes Long.MIN_VALUE as the third inherited value; the type is the only field this
        // class adds.
        super(token,userName,Long.MIN_VALUE);
        m_type=type;
    }

    /**
     * Output looks like Status:3/ followed by the inherited text.
     */
    public void toString(StringBuffer toAdd)
    {
        toAdd.append("Status:");
        toAdd.append(m_type);
        toAdd.append("/");
        super.toString(toAdd);
    }

    public void decode(EncodableInput src) throws IOException
    {
        super.decode(src);
        m_type=src.decodeInt();
    }

    public void encode(EncodableOutput dst) throws IOException
    {
        super.encode(dst);
        dst.encodeInt(m_type);
    }

    public int getType()
    {
        return m_type;
    }

    public int getID()
    {
        return MSG_ID;
    }
}
