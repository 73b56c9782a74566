package com.telrebex.application.toolkit.bl.addressbook;

import com.telrebex.application.toolkit.ui.collections.List;

/**
 * AddressBookListener is a callback interface for the reception of data picked from the device's address book.<br>
 */
public interface AddressBookListener
{
	/**
	 * The manager that produced the selection is passed in, so one listener can serve several
	 * managers and tell them apart.
	 */
	void onAddressSelected(ApplicationAddressBookManager addressBook, String name, String value, List subFieldValues);
}
