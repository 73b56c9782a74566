package com.telrebex.common.toolkit.bl.io;

/**
 * Signals that a malformed UTF-8 string has been read in a data
 * input stream or by any class that implements the data input
 * interface.
 */
public class UTFDataFormatException
    extends IOException
{
    /**
     * Constructor of the super class.
     */
    public UTFDataFormatException()
    {
        // Neither constructor passes a cause or completion code.
        super();
    }

    /**
     * Constructor that takes a message.
     *
     * @param message the detailed message
     */
    public UTFDataFormatException(final String message)
    {
        super(message);
    }
}
