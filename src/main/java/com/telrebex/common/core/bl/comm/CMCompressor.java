package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * An object which compresses/uncompresses byte input/output streams.
 */
public interface CMCompressor
{
    /**
     * @return the compression type for this session
     */
    public byte getType();

    /**
     * @param sock socket with compressed data
     * @return socket which de-compresses
     * @exception CMException
     */
    public InputStream uncompress(InputStream sock)
            throws CMException;

    /**
     * @param sock socket to be compressed with the default compression level
     * @return socket which compresses
     * @exception CMException
     */
    public OutputStream compress(OutputStream sock)
            throws CMException;

    /**
     * @param sock socket to be compressed with the <code>nLevel</code> compression level
     * @return socket which compresses
     * @exception CMException
     */
    public OutputStream compress(OutputStream sock, int nLevel)
            throws CMException;

}
