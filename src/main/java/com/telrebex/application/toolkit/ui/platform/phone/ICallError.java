package com.telrebex.application.toolkit.ui.platform.phone;

/**
 * Passed to IPhoneListener.callFailed together with the failed call.
 */
public interface ICallError {

	/**
	 * returns the error's code
	 * 
	 * @return
	 */
	public int getCode();

	/**
	 * returns the error's description
	 * 
	 * @return
	 */
	public String getDescription();

}
