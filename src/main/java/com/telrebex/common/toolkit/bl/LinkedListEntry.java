package com.telrebex.common.toolkit.bl;

import com.telrebex.common.core.bl.AbstractToStringable;

/**
 * An element of the intrusive {@link LinkedList}: the links live in the element itself.
 */
public class LinkedListEntry extends AbstractToStringable
{
    LinkedListEntry m_next;
    LinkedListEntry m_previous;

    public LinkedListEntry()
    {
    }

    /**
     * Unlinks this entry from its list (nothing to unlink when it is in none), then calls
     * {@link #cleanup()}.
     */
    protected final void removeEntry()
    {
        if (m_next != null)
        {
            m_next.m_previous = m_previous;
        }
        if (m_previous != null)
        {
            m_previous.m_next = m_next;
        }
        cleanup();
    }

    /**
     * Releases what the entry holds once it leaves its list; subclasses call super.cleanup().
     * The base clears the links.
     */
    protected void cleanup()
    {
        m_next = null;
        m_previous = null;
    }
}
