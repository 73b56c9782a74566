package com.telrebex.application.toolkit.ui.platform.location;

/**
 * A listener that receives notifications whenever the location has been updated, it
 * implements methods that are called to indicated whether the location updating attempt failed.
 */
public interface ILocationListener {

	
	/**
	 * Called when the location provider returns a location estimate. This
	 * might occur only once for a given request (for example when a user-triggered autonomous request
	 * has timed out or was unable to acquire a new location). In other cases, this method will
	 * be called at a regular interval with the requested ability.  
	 * 
	 * @param newLocation The new location that has been returned.
	 */
	public void locationChanged(ILocation newLocation);

	/**
	 * Called when the location provider fails to estimate the user's location. A 
	 * failure may arise when a requested service is disabled or when it's notifying 
	 * that the location is not calculable or unable to return a valid location 
	 * estimate at this moment. 
	 */
	public void locationUpdateFailed(String errorMessage);

	/**
	 * Called when the requested location service is capable to update the user's locatio estimate or
	 * it receives any response from the location provider service. 
	 */
	public void locationUpdateStarted();

	/**
	 * Called when the location provider has been stopped after a requested location estimate.
	 * This callback can be used to determine if a provider failed to return a location estimate 
	 * within a time window (for example when the provider becomes temporarily unavailable) and it is 
	 * not able to get a valid location estimate immediatelly after provider's service restoration.  
	 */
	public void locationUpdateStopped();


}
