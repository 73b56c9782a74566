package com.telrebex.application.toolkit.ui.platform.pim;

/**
 * An <code>IPIMIterator</code> represents an iterator of PIM items.
 */
public interface IPIMIterator {
    /**
     * Returns the next PIM item in this PIMIterator.
     * 
     * @return The next PIM item.
     * 
     * @throws PIMException
     *             if there are no more items ({@link #hasMoreItems
     *             hasMoreItems()} == false) or if the iterator was invalidated
     *             by disabling or closing the list.
     */
    IPIMItem getNextItem() throws PIMException;

    /**
     * Check if there are more items in this PIMIterator.
     * 
     * @return true if the next call to {@link #getNextItem getNextItem()} will
     *         succeed.
     * 
     * @throws PIMException
     *             if the iterator was invalidated by disabling or closing the
     *             list.
     */
    boolean hasMoreItems() throws PIMException;
}
