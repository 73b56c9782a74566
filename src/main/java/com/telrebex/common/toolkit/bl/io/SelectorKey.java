package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.toolkit.platform.Platform;

/**
 * Descriptor for a {@link SelectableConnection}.
 */
public class SelectorKey
{
    /**
     * {@link SelectableConnection} that was registered.
     */
    private final SelectableConnection m_conn;
    /**
     * Opaque object provided when the connection was registered.
     */
    private Object m_attach;

    /**
     * Create a new SelectorKey.
     *
     * @param conn Connection to register
     * @param attachment Opaque object associated with this connection
     */
    public SelectorKey (final SelectableConnection conn, final Object attachment)
    {
        // The connection is fixed for the key's life, while the attachment can be replaced at any
        // time.
        m_conn = conn;
        // Goes through setAttachment so construction and later reattachment store the value the
        // same way.
        setAttachment(attachment);
    }

    /**
     * {@inheritDoc}
     */
    public String toString ()
    {
        return "[" + Platform.toString(m_conn) + " -> " + Platform.toString(m_attach) + "]";
    }

    /**
     * Returns the {@link SelectableConnection} registered by this key.
     *
     * @return {@link SelectableConnection} object
     */
    public SelectableConnection getConnection ()
    {
        return m_conn;
    }

    /**
     * Returns the opaque object attached to this connection.
     *
     * @return Object that was passed to {@link Selector#register} or {@link #setAttachment}.
     */
    public Object getAttachment ()
    {
        return m_attach;
    }

    /**
     * Attaches the given object to this key.
     *
     * @param attach Object to be attached
     *
     * @see #getAttachment
     */
    public void setAttachment (final Object attach)
    {
        m_attach = attach;
    }

    /**
     * Returns <tt>true</tt> if, and only if, this Key is valid.
     *
     * @return <tt>true</tt> if, and only if, this key is valid
     */
    public boolean isValid ()
    {
        // Validity depends only on the connection being open, and the attachment plays no part. A
        // null connection passed to the constructor makes this throw NullPointerException.
        return !m_conn.isClosed();
    }
}
