package com.telrebex.application.toolkit.ui.platform.pim;

import com.telrebex.common.toolkit.bl.IDate;

/**
 * <code>IEventList</code> represents a list of events.
 */
public interface IEventList extends IPIMList
{
    /**
     * Creates a new event in this list. Use this method if you wish to fill in
     * the event data on the device.
     * 
     * @return A blank event.
     * @throws PIMException
     *             When the creation fails.
     */
    IPIMItem createEvent() throws PIMException;

    /**
     * Creates a new event in this list, with the data specified by item.
     * 
     * @param item
     *            An event
     * @return A copy of item or null if the item isn't supported by the PIM
     *         list.
     * @throws PIMException
     *             When the import fails or when item is not an event.
     */
    IPIMItem importEvent(IPIMItem item) throws PIMException;

    /**
     * Returns an iterator of events from an entire event list or a subset of
     * events.
     * 
     * @param startingIndex
     *            The index of the first event.
     * @param startDate
     *            The starting date of the events.
     * @param endDate
     *            The ending date of the events.
     * @return An iterator of event items.
     * @throws PIMException
     *             When the item cannot be located.
     */
    IPIMIterator items(int startingIndex, IDate startDate, IDate endDate)
            throws PIMException;

    /**
     * Removes an existing event from this list.
     * 
     * @param item
     *            An event.
     * @throws PIMException
     *             If item is not an event, when the removal fails or when item
     *             is currently committed.
     */
    void removeEvent(IPIMItem item) throws PIMException;
}
