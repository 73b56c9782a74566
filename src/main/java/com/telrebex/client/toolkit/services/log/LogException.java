/*
 * Exception for logging failures, which carries a message, a cause, or a message with an error
 * code. Its codes are 1 to 3: invalid channel, invalid URL and cyclic redirection.
 */
package com.telrebex.client.toolkit.services.log;

import com.telrebex.common.toolkit.bl.WrappedException;

public class LogException extends WrappedException
{
    public final static int INVALID_CHANNEL      = 1;
    public final static int INVALID_URL          = 2;
    public final static int CYCLIC_REDIRECTION   = 3;

    public LogException(String message)
    {
        super(message);
    }

    public LogException(Exception e)
    {
        super(e);
    }

    /**
     * The superclass receives the arguments in the other order: message first, then cause.
     */
    public LogException(Exception e, String message)
    {
        super(message, e);
    }

    public LogException(String message, int error)
    {
        super(message, error);
    }
}
