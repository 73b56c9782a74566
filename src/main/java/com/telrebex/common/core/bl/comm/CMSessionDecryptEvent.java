package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.io.InputStream;

/**
 * Event carrying the data of a message that is to be decrypted
 */
final class CMSessionDecryptEvent extends CMSessionMessageEvent
{

    private final InputStream m_data;

    CMSessionDecryptEvent(int msgID, InputStream data)
    {
        super(CMSessionEvent.EVENT_DECRYPT, msgID);
        // The stream is held as given; this class never reads or closes it.
        m_data = data;
    }

    InputStream getData()
    {
        return (m_data);
    }

}
