package com.telrebex.application.toolkit.ui.platform.email;

/**
 * The interface definition that represents a list of recipients of an email recipients types (i.e. TO, CC or BCC, etc ...).
 */
public interface IRecipientList {

	/**
	 * 
	 * @param address The email address (i.e. <code>someone at mail dot example.</code>)
	 */
	public void addAddress(String address);

	/**
	 * 
	 * @param email The email address (i.e. <code>someone at mail dot example.</code>)
	 * 
	 * @param name The name that was set as Contact in the system, i.e. Someone.
	 */
	public void addAddress(String email, String name);

	/**
	 * Removes all the items from this list.
	 */
	public void clear();
	
	/**
	 * 
	 * @return
	 * The email address of the name that was set as Contact in the system (see {@link IRecipientList#getName(int)}).
	 */
	public String getAddress(int index);
	
	/**
	 * 
	 * @param index
	 * @return The name of the Contact in the system, if any, that is pointed to the given email address (see {@link IRecipientList#getAddress(int)}).
	 */
	public String getName(int index);

	/**
	 * @return
	 * The number of items contained in this list.
	 */
	public int length();

}
