/*
 * Carries PIM failures as a WrappedException; each constructor passes its arguments unchanged to
 * the matching superclass constructor, so a message, an error code, a cause or format arguments
 * can be given in the combinations listed.
 */
package com.telrebex.application.toolkit.ui.platform.pim;

import com.telrebex.common.toolkit.bl.WrappedException;

/**
 * <code>PIMException</code> is thrown when an error occurs in any of the PIM APIs.
 */
public class PIMException extends WrappedException
{
    public PIMException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public PIMException(int errorCode, Throwable cause)
    {
        super(errorCode, cause);
    }

    public PIMException(Throwable cause)
    {
        super(cause);
    }

    public PIMException(String message)
    {
        super(message);
    }

    public PIMException(String message, int errorCode)
    {
        super(message, errorCode);
    }

    public PIMException(int errorCode, Object[] args)
    {
        super(errorCode, args);
    }
}
