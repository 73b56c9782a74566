/*
 * Turns a CMSocket's byte stream into whole packets, each a 4-byte length header followed by that
 * many data bytes. receive is called repeatedly. Each call reads what the socket offers: first it
 * fills the header buffer, then decodes the length with the CMLengthEncode, then fills a data
 * buffer of that length. When a packet is complete, receive returns its length and getReceived
 * copies the bytes out. Partial progress returns RECEIVED_INCOMPLETE and end of stream returns
 * RECEIVED_EOD. Subclasses supply the buffers, and close drops them so that later receive calls
 * throw.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.Check;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.comm.CMIllegalOperationException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.log.WrapperLog;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class provides the functionality to create a buffered socket
 */
public abstract class CMBufferedSocket extends CMChannelConstants
implements CMChannel
{
    // Upper bound for the length of a received packet
    private static final int MAX_DATALEN = 8323072;

    private WrapperLog m_log;
    /**
     * Always 4 bytes; while it has room left, the current header is still being read.
     */
    private CMByteBuffer m_bufHdr;
    /**
     * Null until the first header arrives; reused across packets while its capacity suffices.
     */
    private CMByteBuffer m_bufData;
    private CMSocket m_sock;
    private CMLengthEncode m_lenEncode;

    /**
     * Create a Buffered Socket
     *
     * @param log Log to use for this Socket
     * @param sock CMSocket to use to create a Buffered Socket
     * @param encoder Length Encoder used to decode the packet length
     */
    protected CMBufferedSocket(WrapperLog log, CMSocket sock,
            CMLengthEncode encoder)
    {
        super();

        if ((log == null) || (sock == null))
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad null argument");
        }

        m_log = log;
        m_bufHdr = createCMByteBuffer(4);
        m_bufData = null;
        m_sock = sock;
        m_lenEncode = encoder;
    }

    public String toString()
    {
        return Platform.toString(m_sock);
    }

    /**
     * Close the BufferedSocket and underlying CMSocket
     */
    public void close()
    {
        m_bufHdr = null;
        m_bufData = null;

        if (m_sock != null)
        {
            m_sock.close();
            m_sock = null;
        }
        m_lenEncode = null;
    }

    /**
     * Set the log for this BufferedSocket
     *
     * @param log Log to use
     */
    public void setLog(WrapperLog log)
    {
        if (log == null)
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null log");
        }
        m_log = log;
    }

    /**
     * Get the underlying socket
     *
     * @return Underlying CMSocket
     */
    public CMSocket getCMSocket()
    {
        return m_sock;
    }

    /**
     * Replace the underlying socket
     *
     * @param sock CMSocket to replace
     * @return Old CMSocket that was replaced
     */
    public CMSocket replaceCMSocket(CMSocket sock)
    {
        // The old socket is not closed and the buffers are untouched, so the caller owns the
        // returned socket and any partly received packet continues from the new socket.
        CMSocket oldSock = m_sock;
        m_sock = (CMSocket) Check.notNull(sock, "Missing socket");
        return oldSock;
    }

    public final int receive() throws CMException
    {
        if (m_bufHdr == null)
        {
            throw new CMIllegalOperationException("Socket closed");
        }

        // True while the header is incomplete; once the header is full, later calls go straight to
        // the data phase.
        boolean bGotData = m_bufHdr.hasRemaining();

        if (bGotData)
        {
            if (m_sock.receive(m_bufHdr) < 0)
            {
                return RECEIVED_EOD;
            }
            bGotData = m_bufHdr.hasRemaining();
            // The header has just completed, so the length is decoded and the data buffer
            // prepared, and the same call then falls through to read data.
            if (!bGotData)
            {
                if (m_log.isPrintable(LogConstants.FINEST))
                {
                    m_log.println(LogConstants.FINEST, "--> Recv 4 bytes");
                }

                byte[] hbytes;
                // When the backing array starts at offset 0, it already holds exactly the 4 header
                // bytes; otherwise the bytes are copied out after a flip.
                if (m_bufHdr.hasArray() && m_bufHdr.arrayOffset() == 0)
                {
                    hbytes = m_bufHdr.array();
                }
                else
                {
                    m_bufHdr.flip();
                    hbytes = new byte[m_bufHdr.remaining()];
                    m_bufHdr.getElement(hbytes);
                }

                int len;
                try
                {
                    len = m_lenEncode.decodePacketLength(hbytes);
                }
                catch (IOException e)
                {
                    throw CMException.convertToCMException(e);
                }
                if ((len < 0) || (len > MAX_DATALEN))
                {
                    throw new CMException("Receive invalid length: " + len);
                }
                else if ((m_bufData == null) || (m_bufData.capacity() < len))
                {
                    m_bufData = createCMByteBuffer(len);
                }
                else
                {
                    m_bufData.rewind();
                    m_bufData.limit(len);
                }
            }
        }

        if (!bGotData)
        {
            // Receive the data
            if (m_sock.receive(m_bufData) < 0)
            {
                return RECEIVED_EOD;
            }
            // If all the data was retrieved
            if (!m_bufData.hasRemaining())
            {
                if (m_log.isPrintable(LogConstants.FINEST))
                {
                    m_log.println(LogConstants.FINEST,
                            "--> Recv " + m_bufData.limit() + " bytes");
                }
                // Clearing the header starts the next packet, and flipping sets position 0 and the
                // limit to the packet length for getReceived.
                m_bufHdr.clear();
                m_bufData.flip();
                return m_bufData.limit();
            }
        }
        return RECEIVED_INCOMPLETE;
    }

    public final byte[] getReceived() throws CMException
    {
        // Remaining equals limit only while the completed packet is still unread, so a second call
        // after a copy throws.
        if (m_bufData.remaining() != m_bufData.limit())
        {
            throw new CMException("Data not ready");
        }
        byte[] received = new byte[m_bufData.limit()];
        m_bufData.getElement(received);
        return received;
    }

    public OutputStream getOutputStream() throws CMException
    {
        CMSocket sock = getCMSocket();
        return (sock != null) ? sock.getOutputStream() : null;
    }

    /**
     * Called from the constructor, so an implementation runs before the subclass constructor body
     * and cannot rely on the subclass's fields.
     */
    protected abstract CMByteBuffer createCMByteBuffer(int capacity);


}
