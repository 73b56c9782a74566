package com.telrebex.common.toolkit.bl;

/**
 * A intrusive double linked list implentation class.
 */
public class LinkedList
{
    /**
     * Instantiate and empty list.
     */
    public LinkedList()
    {
        // The header is a sentinel linked to itself when the list is empty, so insert and remove
        // need no null checks. Accessors turn the header into null.
        m_header = new LinkedListEntry();
        m_header.m_next = m_header.m_previous = m_header;
        m_size = 0;
    }

    /**
     * The number of elements in the list.
     */
    public int size()
    {
        return m_size;
    }

    /**
     * Add an element to the list.
     * Use this to insert as the first element, or in front of others.
     */
    public void addFirst(LinkedListEntry entry)
    {
        // The entry goes before the current first one, or before the header when the list is
        // empty.
        addBefore(entry, m_header.m_next);
    }

    /**
     * Add the entry into the list at the end.
     */
    public void addLast(LinkedListEntry entry)
    {
        addBefore(entry, m_header);
    }

    /**
     * Add the entry into the list before another element.
     */
    public void addBefore(LinkedListEntry entry, LinkedListEntry before)
    {
        // The entry's old links are overwritten, so it must not already sit in any list. m_size
        // counts each call.
        LinkedListEntry prev = before.m_previous;
        entry.m_next = before;
        before.m_previous = entry;
        entry.m_previous = prev;
        prev.m_next = entry;
        m_size++;
    }

    /**
     * Find the first entry in the list.
     * Null means it is empty.
     */
    public LinkedListEntry first()
    {
        LinkedListEntry entry = m_header.m_next;
        if (entry == m_header)
            return null;
        else
            return entry;
    }

    /**
     * Get the last enrty in the list.
     */
    public LinkedListEntry last()
    {
        LinkedListEntry entry = m_header.m_previous;
        if (entry == m_header)
            return null;
        else
            return entry;
    }

    /**
     * Return thr entry that follows the input.
     * Null if there are no more.
     */
    public LinkedListEntry next(LinkedListEntry entry)
    {
        LinkedListEntry next = entry.m_next;
        if (next == m_header)
            return null;
        else
            return next;
    }

    /**
     * Return the entry that precedes the input.
     * Null if there are no more.
     */
    public LinkedListEntry previous(LinkedListEntry entry)
    {
        LinkedListEntry prev = entry.m_previous;
        if (prev == m_header)
            return null;
        else
            return prev;
    }

    /**
     * Remove the entry from the list.
     */
    public void remove(LinkedListEntry entry)
    {
        // The entry must belong to this list; otherwise m_size drifts from the real count.
        entry.removeEntry();
        m_size--;
    }

    /**
     * Clear all elements from the list.
     */
    public void clear()
    {
        // Re-reads the header's next after each removal, because removal relinks it.
        LinkedListEntry entry = m_header.m_next;
        while (entry != m_header)
        {
            remove(entry);
            entry = m_header.m_next;
        }
    }

    /**
     * After cleanup the header is null, and any further call on this list fails.
     */
    public void cleanup()
    {
        clear();
        m_header.cleanup();
        m_header = null;
    }

    private LinkedListEntry m_header;
    private int m_size;
}
