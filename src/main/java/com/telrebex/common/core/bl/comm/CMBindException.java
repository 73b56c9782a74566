package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;

/**
 * Indicates that a Bind message cannot be delivered.
 */
@SuppressWarnings("serial")
public class CMBindException extends CMException
{

    /**
     * Creates the exception.
     *
     * @param message description of the error
     */
    public CMBindException(String message)
    {
        // The message goes to CMException as is, with no cause attached.
        super(message);
    }

}
