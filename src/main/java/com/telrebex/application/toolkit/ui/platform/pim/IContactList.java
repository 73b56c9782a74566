package com.telrebex.application.toolkit.ui.platform.pim;

/**
 * <code>IContactList</code> represents a list of contacts.
 */
public interface IContactList extends IPIMList
{
    /**
     * Creates a new contact in this list. Use this method if you wish to fill
     * in the contact data on the device.
     * 
     * @return A blank contact.
     * @throws PIMException
     *             When the creation fails.
     */
    IPIMItem createContact() throws PIMException;

    /**
     * Creates a new contact in this list, with the data specified by item.
     * 
     * @param item
     *            A contact
     * @return A copy of item or null if the item isn't supported by the PIM
     *         list.
     * @throws PIMException
     *             When the import fails or when item is not a contact.
     */
    IPIMItem importContact(IPIMItem item) throws PIMException;

    /**
     * Removes an existing contact from this list.
     * 
     * @param item
     *            A contact.
     * @throws PIMException
     *             If item is not a contact, when the removal fails or when item
     *             is currently committed.
     */
    void removeContact(IPIMItem item) throws PIMException;
}
