/*
 * Wraps one TransferBlock in a transfer message. The block is written after the inherited fields
 * and read back in the same order, so encode and decode must match.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.core.bl.transfer.userconnection.TransferMessage;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.services.TransferError;

public class TransferBlockMessage extends TransferMessage
{
    public static final int MSG_ID=1411;
    private TransferBlock m_data;
    
    public TransferBlockMessage()
    {
        super();
        // Starting from the shared empty block keeps toString and encode from dereferencing null.
        m_data=TransferBlock.NULL;
    }

    public TransferBlockMessage(TransferInfo info,TransferBlock data)
    {
        super(info);
        m_data=data;
    }

    public TransferBlockMessage(TransferInfo info,TransferError error)
    {
        super(info,error);
        // An error reply carries no bytes, only the empty block.
        m_data=TransferBlock.NULL;
    }

    public void toString(StringBuffer toAdd)
    {
        super.toString(toAdd);
        toAdd.append(",DATA:");
        m_data.toString(toAdd);
    }

    public TransferBlock getData()
    {
        return m_data;
    }

    public int getID()
    {
        return MSG_ID;
    }

    public void decode(EncodableInput src) throws IOException
    {
        super.decode(src);
        // Decoding always builds a fresh block and never writes into the shared empty one.
        m_data=new TransferBlock(src);
    }

    public void encode(EncodableOutput dst) throws IOException
    {
        super.encode(dst);
        m_data.encode(dst);
    }

    protected void resetThisMessage()
    {
        super.resetThisMessage();
        // Goes back to the empty block so a reused message drops its old data.
        m_data=TransferBlock.NULL;
    }
}
