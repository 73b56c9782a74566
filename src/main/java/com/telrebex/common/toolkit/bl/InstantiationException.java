/*
 * An exception type that adds nothing of its own: each constructor passes its message, its cause,
 * or both straight to the matching WrappedException constructor.
 */
package com.telrebex.common.toolkit.bl;

public class InstantiationException extends WrappedException
{
    public InstantiationException(String message)
    {
        super(message);
    }

    public InstantiationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public InstantiationException(Throwable cause)
    {
        super(cause);
    }
}
