package com.telrebex.application.toolkit.ui.platform.phone;

/**
 * This interface concerns with handling voice calls, all functionality concerning with 
 * these calls are excluded since not supported by all platforms.
 */
public interface IPhoneManager {

	/**
	 * Listeners get a callback for each call state change.
	 */
	public void registerPhoneListener(IPhoneListener listener);

	/**
	 * Unregister each listener registered above once call events are no longer needed.
	 */
	public void unregisterPhoneListener(IPhoneListener listener);

	/**
	 * returns an object referencing the active phone call, in case of a multi-call state where all participants are held
	 * the first call is assumed to be active
	 * 
	 * @return
	 */
	public IPhoneCall getActiveCall();

	/**
	 * returns an object referencing the phone call with the given id
	 * 
	 * @param id the phone call id to search for
	 * @return
	 */
	public IPhoneCall getCall(int id);

}
