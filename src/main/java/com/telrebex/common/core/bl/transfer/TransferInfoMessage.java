/*
 * Transfer message carrying a list of TransferInfo entries after the inherited fields. Decode
 * builds a new list from the stream, while reset empties the current list in place.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.services.TransferError;

public class TransferInfoMessage extends TransferMessage
{
    public static final int MSG_ID=1413;
    private TransferInfoList m_list;
    
    public TransferInfoMessage()
    {
        super();
        // Starts with an empty list so getLength and encode work before any decode.
        m_list=new TransferInfoList();
    }

    public TransferInfoMessage(TransferInfo info,TransferInfo infos[])
    {
        super(info);
        m_list=new TransferInfoList(infos);
    }

    public TransferInfoMessage(TransferInfo info)
    {
        super(info);
        m_list=new TransferInfoList();
    }

    public TransferInfoMessage(TransferInfo info,TransferError error)
    {
        super(info,error);
        // Error replies carry an empty list.
        m_list=new TransferInfoList();
    }

    public void toString(StringBuffer toAdd)
    {
        // Only the list is printed; the inherited fields are left out.
        toAdd.append("I:");
        m_list.toString(toAdd);
    }

    public TransferInfo[] getList()
    {
        return m_list.getList();
    }

    public boolean isEmpty()
    {
        return getLength()==0;
    }
 
    public int getID()
    {
        return MSG_ID;
    }

    public int getLength()
    {
        return m_list.getLength();
    }

    public void decode(EncodableInput src) throws IOException
    {
        super.decode(src);
        // Replaces the list object, so arrays returned earlier by getList keep the old entries.
        m_list=new TransferInfoList(src);
    }

    public void encode(EncodableOutput dst) throws IOException
    {
        super.encode(dst);
        m_list.encode(dst);
    }

    protected void resetThisMessage()
    {
        super.resetThisMessage();
        // Resets in place, dropping the entries without making a new list object.
        m_list.reset();
    }
}
