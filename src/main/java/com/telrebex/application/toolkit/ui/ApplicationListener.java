package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.collections.PushedData;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.clientvdsc.application.services.ApplicationServiceListener;

//-- interface ApplicationListener

/**
 * Defines the behavior required by an Application implementation in order that it can be 
 * integrated into the application framework.
 *
 */
public interface ApplicationListener extends ApplicationServiceListener {

	/**
	 * Called at the completion of a successful application login/connection process.
	 * 
	 * @see onLoginCompleted
	 */
	public void onLoggedIn();

	/**
	 * Notifies the application that the client has logged out
	 * @param restart The code passed with the logout event
	 */
	public void onLoggedOut(int restart);
	
	/**
	 * Called in preparation for the login process - provided for any initial setup tasks that might be 
	 *  required or display a loading dialog or anything like that
	 */
	public void onLoginStarting();
	
	/**
	 * Called in the event that the login process failed.
	 * 
	 * @param reason The code of the reason for the failure
	 * @param message A descriptive string suitable for display/logging
	 */
	public void onLoginFailed(int reason, String message);
	
	/**
	 * Called at the completion of a successful application login/connection process.
	 * 
	 * @param file The message passed with the event
	 * @see onLoggedIn
	 */
	public void onLoginCompleted(String file);
	
	/**
	 * Called when the user authentication has completed and also whenever a user is changed
	 */
	public void onUserChanged();
	
	/**
	 * Called when the day changes for those applications that require notification of such events
	 */
	public void onDayChanged();
	
	/**
	 * Called when a period of user inactivity is detected
	 */	
	public void onUserInactivity();
	
	/**
	 * Called when the application is instructed to initialize its display state
	 * 
	 * @param data The data being passed to the application
	 */
	public void onStart(PushedData data);

	/**
	 * Called when the application becomes the selected view
	 */
	public void onSelect();

	/**
	 * Called when the application is replaced by another application
	 */
	public void onDeselect();

	/**
	 * Called when the application is instructed to release its display state
	 */
	public void onStop();
	
	/**
	 * Called when the style information is being initialised
	 * 
	 * @param stylizable The style target to set up
	 */
	public void onApplicationStyleSetup(Stylizable stylizable);
	
	/**
	 * Called when a Bar Code is scanned
	 * @param barCode The bar code that was scanned
	 */
	public void onBarCodeScanned(String barCode);
}
