package com.telrebex.application.toolkit.ui.platform.addressbook;

/**
 * Interface to the Operating System's system wide address control.
 */
public interface IAddressBookApplication {

	public void registerAddressSelectionListener(IAddressBookListener listener, String title);
	
	/**
	 * Pair each registration with this call once selections are no longer wanted.
	 */
	public void unregisterAddressSelectionListener(IAddressBookListener listener);
	
}
