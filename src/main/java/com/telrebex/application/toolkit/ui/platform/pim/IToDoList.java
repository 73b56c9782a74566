package com.telrebex.application.toolkit.ui.platform.pim;

import com.telrebex.common.toolkit.bl.IDate;

/**
 * <code>IToDoList</code> represents a list of to-do items.
 */
public interface IToDoList extends IPIMList
{
    /**
     * Creates a new to-do in this list. Use this method if you wish to fill in
     * the to-do data on the device.
     * 
     * @return A blank to-do.
     * @throws PIMException
     *             When the creation fails.
     */
    IPIMItem createToDo() throws PIMException;

    /**
     * Creates a new to-do in this list, with the data specified by item.
     * 
     * @param item
     *            A to-do
     * @return A copy of item or null if the item isn't supported by the PIM
     *         list.
     * @throws PIMException
     *             When the import fails or when item is not a to-do.
     */
    IPIMItem importToDo(IPIMItem item) throws PIMException;

    /**
     * Returns an iterator of to-do items from an entire to-do list or a
     * specified subset of to-do items.
     * 
     * @param startingIndex
     *            The index of the first to-do item.
     * @param startDate
     *            The starting date of the to-do items.
     * @param endDate
     *            The ending date of the to-do items.
     * 
     * 
     * @return An iterator of to-do items.
     * @throws PIMException
     *             When the item cannot be located.
     */
    IPIMIterator items(int startingIndex, IDate startDate, IDate endDate)
            throws PIMException;

    /**
     * Removes an existing to-do from this list.
     * 
     * @param item
     *            A to-do.
     * @throws PIMException
     *             If item is not a to-do, when the removal fails or when item
     *             is currently committed.
     */
    void removeToDo(IPIMItem item) throws PIMException;
}
