package com.telrebex.common.toolkit.bl.io;

/**
 * IOException signalling that the requested input was not found.
 */
public class InputNotFoundException
    extends IOException
{
    /**
     * Constructor that takes a message.
     * 
     * @param message the detailed message
     */
    public InputNotFoundException (String message)
    {
        // This subclass offers only message and cause forms. A completion code can never be given
        // here.
        super(message);
    }
    /**
     * Constructor that takes an exception.
     *
     * @param cause Exception that caused this exception
     */
    public InputNotFoundException (Throwable cause)
    {
        super(cause);
    }
}
