package com.telrebex.application.toolkit.ui.platform.phone;

/**
 * Pass getId to IPhoneManager.getCall to look this call up again later.
 */
public interface IPhoneCall {

	/**
	 * returns the unique, platform-defined call id
	 * 
	 * @return
	 */
	public int getId();

	/**
	 * returns the phone number of the peer, when applicable
	 * 
	 * @return
	 */
	public String getNumber();

	/**
	 * returns one of the CallStatus values
	 * 
	 * @return
	 */
	public int getStatus();

}
