package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Thrown when an expectation on a stream is not met.
 */
@SuppressWarnings("serial")
public final class BadExpectationException extends IOException
{
    /**
     * Constructs the exception message.
     * @param message the exception message text.
     */
    BadExpectationException(String message)
    {
        // The constructor is package-private, so only classes in this package create this
        // exception.
        super(message);
    }
}
