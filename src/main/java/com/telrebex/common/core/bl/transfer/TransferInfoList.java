/*
 * Holds an array of TransferInfo entries and writes it as a count followed by each entry; reading
 * expects the same layout. A shared empty array stands for no entries, and a null array counts as
 * zero.
 */
package com.telrebex.common.core.bl.transfer;

import java.util.ArrayList;

import com.telrebex.common.core.bl.transfer.userconnection.TransferInfo;
import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class TransferInfoList implements EncodableData
{
    /**
     * Shared sentinel; getLength compares against it by identity.
     */
    static final TransferInfo EMPTY[]=new TransferInfo[0];
    private TransferInfo m_list[];

    public TransferInfoList()
    {
        m_list=EMPTY;
    }

    public TransferInfoList(TransferInfo list[])
    {
        // Stores the array as given, which may be null; toString and getLength allow for that.
        m_list=list;
    }

    //helper constructor
    public TransferInfoList(EncodableInput is) throws IOException
    {
        int length=is.decodeInt();
        // A zero or negative count reads no entries and yields the empty sentinel.
        if(length<=0)
        {
            m_list=EMPTY;
        }
        else
        {
            ArrayList<TransferInfo> list=new ArrayList<TransferInfo>();
            for(int i=0;i<length;i++)
            {
                list.add(new TransferInfo(is));
            }
            m_list=list.toArray(new TransferInfo[list.size()]);
        }
    }

    public void toString(StringBuffer buffer)
    {
        if(m_list!=null)
        {
            for(int i=0;i<m_list.length;i++)
            {
                buffer.append("/");
                m_list[i].toString(buffer);
            }
        }
        // Each entry is preceded by a slash and one more closes the list, so two entries print as
        // /a/b/.
        buffer.append("/");
    }

    public TransferInfo[] getList()
    {
        return m_list;
    }

    public void setList(TransferInfo infos[])
    {
        m_list= infos == null ? EMPTY : infos;
    }

    public boolean isEmpty()
    {
        return getLength()==0;
    }

    public int getLength()
    {
        return m_list == null || m_list == EMPTY ? 0 : m_list.length;
    }

    public void encode(EncodableOutput os) throws IOException 
    {
        int length=getLength();
        os.encodeInt(length);
        // Loops on getLength, so a null list writes count 0; a 3-entry list writes 3 and then
        // three entries.
        for(int i=0;i<length;i++)
        {
            m_list[i].encode(os);
        }
    }

    void reset()
    {
        m_list=EMPTY;
    }

}
