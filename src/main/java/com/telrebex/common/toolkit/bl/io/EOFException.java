package com.telrebex.common.toolkit.bl.io;

/**
 * Signals that the end of a stream was reached before the expected data.
 */
public class EOFException
    extends IOException
{
    public EOFException()
    {
    }

    public EOFException(final String message)
    {
        super(message);
    }
}
