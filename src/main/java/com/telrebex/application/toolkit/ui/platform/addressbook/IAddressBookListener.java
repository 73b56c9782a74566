package com.telrebex.application.toolkit.ui.platform.addressbook;

import com.telrebex.application.toolkit.ui.collections.List;

/**
 * One callback per selection. phoneNumbers holds only the mobile number, so it can be empty when
 * there is none.
 */
public interface IAddressBookListener {

	/**
	 * Callback that returns the name, address and phone numbers of the user's selection.
	 * @param name
	 * @param email The email address of the user
	 * @param phoneNumbers Only the mobile phone is returned, if exists
	 */
	public void onAddressSelected(String name, String email, List phoneNumbers);
	
	
}
