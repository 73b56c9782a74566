package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.bl.WrappedException;

/**
 * Super class for all CLDC exception types
 * related to the I/O classes.
 */
public class IOException
    extends WrappedException
{
    /**
     * Unqualified constructor.
     */
    public IOException()
    {
    }
    /**
     * Constructor that takes an IO completion code.
     * Use a zero value to indicate success.
     * 
     * @param iCompletionCode the completion code
     */
    public IOException(final int iCompletionCode)
    {
        // The code goes to WrappedException unchanged. Zero marks success, so a caller reporting a
        // failure passes a nonzero value.
        super (iCompletionCode);
    }
    /**
     * Constructor that takes a message.
     * 
     * @param message the detailed message
     */
    public IOException(final String message)
    {
        super(message);
    }
    /**
     * Constructor that takes an exception.
     *
     * @param cause Exception that caused this exception
     */
    public IOException(final Throwable cause)
    {
        // Wraps the cause with no message or completion code of its own.
        super(cause);
    }
    /**
     * Constructor that takes a message and an exception.
     *
     * @param message Error message
     * @param cause Exception that caused this exception
     */
    public IOException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
    /**
     * Constructor that takes a message, an exception and a completion code.
     * Use a zero value to indicate success.
     *
     * @param message Error message
     * @param cause Exception that caused this exception
     * @param iCompletionCode the completion code
     */
    public IOException(final String message, final Throwable cause, final int iCompletionCode)
    {
        // Message, cause and completion code all reach WrappedException in one call, with zero
        // again meaning success.
        super (message, cause, iCompletionCode);
    }
}
