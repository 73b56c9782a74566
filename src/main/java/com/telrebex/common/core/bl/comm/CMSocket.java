package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.io.OutputStream;

/**
 * Socket through which a session sends and receives its data
 */
public interface CMSocket
{
    /**
     * Declares no checked exception, so callers get no failure back from close.
     */
    void close();
    
    OutputStream getOutputStream() throws CMException;

    /**
     * Receives bytes into the given buffer
     */
    int receive(CMByteBuffer cmbf) throws CMException;
}
