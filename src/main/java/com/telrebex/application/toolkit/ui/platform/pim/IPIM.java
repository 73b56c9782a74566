package com.telrebex.application.toolkit.ui.platform.pim;

import com.telrebex.application.toolkit.ui.collections.List;

/**
 * <code>IPIM</code> represents the personal information manager on the
 * device.
 */
public interface IPIM
{
    /**
     * @return A list of names of available contact accounts. If the signing
     *         policy will not allow the default account to be opened, then it
     *         should not appear in the list.
     * @throws PIMException
     *             If an error while listing the names of contact lists occurs.
     */
    List listContactLists() throws PIMException;

    /**
     * @return A list of names of available event accounts. If the signing
     *         policy will not allow the default account to be opened, then it
     *         should not appear in the list.
     * @throws PIMException
     *             If an error while listing the names of event lists occurs.
     */
    List listEventLists() throws PIMException;

    /**
     * @return A list of names of available to-do accounts. If the signing
     *         policy will not allow the default account to be opened, then it
     *         should not appear in the list.
     * @throws PIMException
     *             If an error while listing the names of to-do lists occurs.
     */
    List listToDoLists() throws PIMException;

    /**
     * Opens a contact list.
     * 
     * @param name
     *            If name is null, this method will default to the default
     *            personal account.
     * @return An open contact list.
     * @throws PIMException
     *             If name is not a valid name or the signing policy will not
     *             allow the list to be opened.
     */
    IContactList openContactList(String name) throws PIMException;

    /**
     * Opens an event list.
     * 
     * @param name
     *            If name is null, this method will default to the default
     *            personal account.
     * @return An open event list.
     * @throws PIMException
     *             If name is not a valid name or the signing policy will not
     *             allow the list to be opened.
     */
    IEventList openEventList(String name) throws PIMException;

    /**
     * Opens a to-do list.
     * 
     * @param name
     *            If name is null, this method will default to the default
     *            personal account.
     * @return An open to-do list.
     * @throws PIMException
     *             If name is not a valid name or the signing policy will not
     *             allow the list to be opened.
     */
    IToDoList openToDoList(String name) throws PIMException;
}
