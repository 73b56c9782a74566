package com.telrebex.application.toolkit.ui.platform.location;

/**
 * Order of use: registerListener, then startLocationUpdate, then stopLocationUpdate and
 * unregisterListener when done. Callbacks arrive on the main event thread, so listener work blocks
 * that thread. setFrequency counts in hours, so 2 asks for an update every two hours. Check
 * isLocationServicesEnabled first; a disabled service is reported through the listener's
 * locationUpdateFailed.
 */
public interface ILocationManager {

	/**
	 * @return
	 * true if location services are enabled, false otherwise
	 */
	public boolean isLocationServicesEnabled();

	/**
	 * Registers an {@code ILocationListener} to receive notifications from any location provider. Updates to the location's 
	 * estimate are triggered based on application request (see {@link ILocationManager#startLocationUpdate()}).
	 * The callbacks are sent to the listener on the main event thread.
	 * Any listener that registers for receiving the associated service notifications or the location provider messages must
 	 * unregister upon completion. 
	 * A listener registers and uses the availability of any location provider or location service or it cannot be guarantied
	 * that any location provider will receive any location provider messages.
	 * 
	 * @param listener The listener to be added to the set registered listeners
	 */
	public void registerListener(ILocationListener listener);

	

	/**
	 * Determines the accuracy of the requested location updates by user agent or by default application's 
	 * estimation method. When a location provider is unable to acquire the location within the specified
	 * time allowed, it fails to estimate the location accurately and triggers a location provider error. A location
	 * service is available to any registered listener. 
	 * 
	 * @param accuracy Application's request for high, balanced, or lower accuracy.
	 */
	public void setAccuracy(int accuracy);

	
	/**
	 * @param hourMeterAmount Application's request for location update after every number of hours.
	 */
	public void setFrequency(int hourMeterAmount);

	
	/**
	 * Registers for notifications from the location update. Updates to the location's 
	 * estimate are triggered based on application request (see {@link ILocationManager#startLocationUpdate()}).
	 * The callbacks are sent to the listeners on the main event thread.
	 * Any listener that registers for receiving the associated service notifications or the location provider messages must
 	 * unregister upon completion. 
	 * A listener registers and uses the availability of any location provider or location service or it cannot be guarantied
	 * that any location provider will receive any location provider messages.
	 */
	public void startLocationUpdate();
	
	
	/**
	 * Shuts off any location provider that is currently running. 
	 * This may become useful immediatelly after a notification from a location provider that it successfully
	 * estimated the location and the application does not receive any kind of notfications.
	 */
	public void stopLocationUpdate();
	

	/**
	 * Unregisters for location notifications from the given listener. 
	 * 
	 * @param listener Listener to be removed from the set registered listeners.
	 * */
	public void unregisterListener(ILocationListener listener);

	
}
