/*
 * An unchecked exception that carries a throwable raised while a VScript runs, and appends that
 * throwable's text to the message.
 */
package com.telrebex.clientvdsc.toolkit.bl.vscript;

import com.telrebex.common.toolkit.bl.WrapperException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Wraps any throwable determined during VScript execution.
 *
 */
public class VScriptRuntimeException extends RuntimeException implements WrapperException
{
    public VScriptRuntimeException(String msg, Throwable e)
    {
        super(getMessage(msg, e));

        m_throwable = e;
    }

    private final Throwable m_throwable;

    /**
     * Must be static because it runs inside the super call, before the instance exists. A message
     * "bad" with an error gives "bad(" + Platform.toString(error) + ")", with no space; a null
     * error leaves the message unchanged.
     */
    private static String getMessage(String msg, Throwable error)
    {
        return error == null ? msg : msg + "(" + Platform.toString(error) + ")";
    }

    /**
     * The cause is kept in a field instead of being handed to the superclass, so getCause and
     * getThrowable return the same object.
     */
    @Override
    public Throwable getCause()
    {
        return m_throwable;
    }

    public Throwable getThrowable()
    {
        return m_throwable;
    }
}
