/*
 * Holds one slice of transferred bytes with its offset and a last-slice flag. It writes them, and
 * the decoding constructor reads them, as offset, then flag, then bytes, so the two must stay in
 * step.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public final class TransferBlock
{
    /**
     * Shared default with offset 0, marked last, no data and size -1.
     */
    public static final TransferBlock NULL=new TransferBlock();
    private long m_offset;
    private boolean m_isLast;
    private byte m_data[];
    /**
     * Count of valid bytes in m_data; it is -1 in the default block and when decoded data is null.
     */
    private int m_size;
    
    public TransferBlock(long offset,boolean isLast,byte data[],int size)
    {
        reset(offset,isLast,data,size);
    }

    public TransferBlock()
    {
        reset(0,true,null,-1);
    }

    public void reset(long offset,boolean isLast,byte data[],int size)
    {
        m_offset=offset;
        m_isLast=isLast;
        m_data=data;
        m_size=size;
    }

    //helper constructor
    public TransferBlock(EncodableInput is) throws IOException
    {
        m_offset=is.decodeLong();
        m_isLast=is.decodeBoolean();
        m_data=is.decodeByteArray();
        // Size follows the decoded array, so a 512-byte array gives 512 and a missing one gives
        // -1.
        m_size=m_data==null?-1:m_data.length;
    }

    public void encode(EncodableOutput os)
    {
        os.encodeLong(m_offset);
        os.encodeBoolean(m_isLast);
        // Only the range 0..m_size is handed over, so a 4096-byte buffer holding 512 valid bytes
        // passes just those 512.
        os.encodeByteArray(m_data,0,m_size);
    }

    public void toString(StringBuffer buffer)
    {
        buffer.append(m_offset);
        buffer.append(":");
        buffer.append(m_isLast);
        buffer.append(":");
        buffer.append(m_size);
    }

    public byte[] getData()
    {
        return m_data;
    }

    public void setData(byte data[], int size)
    {
        m_data=data;
        m_size=size;
    }

    public int getSize()
    {
        return m_size;
    }

    public long getOffset()
    {
        return m_offset;
    }

    public boolean isLast()
    {
        return m_isLast;
    }




}
