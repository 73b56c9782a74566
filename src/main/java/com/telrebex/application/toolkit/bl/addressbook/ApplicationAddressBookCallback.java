package com.telrebex.application.toolkit.bl.addressbook;

import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.platform.addressbook.IAddressBookListener;

/**
 * The interface of the object that receives notifications when the user selects an address in the device's address
 * book.<br>
 */
public interface ApplicationAddressBookCallback extends IAddressBookListener
{
	/**
	 * Re-declared from IAddressBookListener. The manager registers itself with the platform
	 * address book under this signature.
	 */
	@Override
	void onAddressSelected(String name, String value, List subFieldValues);
}
