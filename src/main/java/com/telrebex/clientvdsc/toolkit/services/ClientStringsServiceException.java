/*
 * An exception for ClientStringsService failures. toStringServiceException converts a
 * StringsBundleException by choosing the fullest constructor that its fields allow.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.clientvdsc.core.bl.strings.StringsBundleException;
import com.telrebex.common.toolkit.bl.WrappedException;

public class ClientStringsServiceException extends WrappedException
{

    /**
     * Constructor for ClientStringsServiceException
     *
     * @param e exception
     */
    public ClientStringsServiceException(Throwable e)
    {
        super(e);
    }


    public ClientStringsServiceException(int error)
    {
        super(error);
    }

    public ClientStringsServiceException(int error, Object prm, Throwable e)
    {

        // The only constructor that passes the extra boolean flag to WrappedException.
        super(error, prm, e, true);
    }

    public static ClientStringsServiceException toStringServiceException(StringsBundleException e)
    {
        // The code, the parameter and the cause all survive only when both the parameter and the
        // cause are set. With a cause alone the code is dropped, and with no cause the parameter
        // is dropped.
        if (e.getPrm() != null && e.getThrowable() != null)
        {
            return new ClientStringsServiceException(e.getError(), e.getPrm(), e.getThrowable());
        }

        if (e.getThrowable() != null)
        {
            return new ClientStringsServiceException(e.getThrowable());
        }

        return new ClientStringsServiceException(e.getError());
    }
}
