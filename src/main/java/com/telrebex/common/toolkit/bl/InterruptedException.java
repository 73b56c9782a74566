package com.telrebex.common.toolkit.bl;

/**
 * Subclasses java.lang.InterruptedException, so catch blocks for the standard type also catch this
 * one.
 */
public class InterruptedException extends java.lang.InterruptedException
{
    /** The cause of the interruption. */
    protected Throwable m_tCause;

    /**
     * Constructs an <code>InterruptedException</code>
     * with no detail message.
     */
    public InterruptedException()
    {
        m_tCause = null;
    }

    /**
     * Constructs an <code>InterruptedException</code>
     * with the specified detail message.
     *
     * @param msg the detail message.
     */
    public InterruptedException(String msg)
    {
        super(msg);
        m_tCause = null;
    }

    /**
     * Constructs an <code>InterruptedException</code>
     * with the specified detail message and optional exception
     * that was thrown while waiting for synchronization.
     *
     * @param tCause the cause.
     */
    public InterruptedException(Throwable tCause)
    {
        // This form sets no detail message, only the cause.
        m_tCause = tCause;
    }

    /**
     * Return the optional exception that was thrown while
     * waiting for synchronization.
     *
     * @return  the possibly <tt>null</tt> exception.
     */
    public Throwable getCause()
    {
        // Null for the two message-only constructors.
        return m_tCause;
    }
}
