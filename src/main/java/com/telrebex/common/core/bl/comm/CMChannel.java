/*
 * Declares a packet channel: receive advances reception and reports progress, getReceived returns
 * the completed packet, getOutputStream is used for sending, and close releases the channel.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

public interface CMChannel
{
    int receive()
            throws CMException;

    byte[] getReceived()
            throws CMException;

    OutputStream getOutputStream()
            throws CMException;

    void close();
}
