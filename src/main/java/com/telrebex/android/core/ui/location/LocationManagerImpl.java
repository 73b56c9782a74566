/*
 * Connects the toolkit's location interface to Android's LocationManager. It keeps a Criteria and
 * an update interval, picks the first enabled provider that matches them, and registers itself as
 * the Android LocationListener. Android callbacks become calls on the single registered
 * ILocationListener, with each Location wrapped in a LocationImpl. m_provider is non-null only
 * while updates run, so setters and listener registration restart updates only if they were
 * already started. A listener must be registered before start or stop is called, because both
 * report to it directly.
 */
package com.telrebex.android.core.ui.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.application.toolkit.ui.platform.location.ILocationListener;
import com.telrebex.application.toolkit.ui.platform.location.ILocationManager;

import java.util.List;

/**
 * Android implementation for the ILocationManager interface.
 */
public class LocationManagerImpl implements ILocationManager, LocationListener {

	private LocationManager m_locationManager = null;
	private ILocationListener m_listener = null;
	/**
	 * Name of the provider updates were requested from; null when stopped. It filters provider
	 * callbacks and decides whether a restart is needed.
	 */
	private String m_provider = null;
    private Criteria m_criteria = null;
    /**
     * Minimum time between updates in milliseconds, passed to requestLocationUpdates; the minimum
     * distance is always 0.
     */
    private long m_frequency = 0;
	
	/**
	 * Constructs a LocationManagerImpl.
	 */
	public LocationManagerImpl() {
        m_locationManager = (LocationManager) 
        		AndroidClient.getInstance().getSystemService(Context.LOCATION_SERVICE);
        
        m_criteria = new Criteria();
	}
	
	/**
	 * Start location update.
	 */
	@Override
	public void startLocationUpdate() {		
		// Returns only enabled providers that meet the current criteria; the first one is used.
		List<String> providers = m_locationManager.getProviders(m_criteria, true);
		
		if (providers != null && providers.size() > 0) {
			String provider = providers.get(0);
			try {
				m_locationManager.requestLocationUpdates(provider, 
						m_frequency, 0, this);
				m_listener.locationUpdateStarted();
				// Recorded only after the request succeeds, so a SecurityException stores no
				// provider.
				m_provider = provider;
			} catch(SecurityException e) {
				m_listener.locationUpdateFailed("No suitable permission is present for the provider.");
			}			
		} else {
			m_listener.locationUpdateFailed("No suitable provider is available for the specified accuracy.");
		}
	}
	
	/**
	 * Stop location update.
	 */
	@Override
	public void stopLocationUpdate() {
		m_locationManager.removeUpdates(this);
		m_listener.locationUpdateStopped();
		// Clearing the provider marks updates as stopped, so later setter calls do not restart
		// them.
		m_provider = null;
	}
	
	/**
	 * Restart location update if it was previously started.
	 */
	private void restartLocationUpdateIfNeeded() {
		if (m_provider != null) {
			stopLocationUpdate();
			startLocationUpdate();
		}
	}

	@Override
	public void setAccuracy(int accuracy) {
        // A value of 3 or less selects fine accuracy, e.g. 2 gives ACCURACY_FINE and 4 gives
        // ACCURACY_COARSE.
        if (accuracy <= 3) {
        	m_criteria.setAccuracy(Criteria.ACCURACY_FINE);
        } else {
        	m_criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        }
        
        restartLocationUpdateIfNeeded();
	}

	@Override
	public void setFrequency(int frequency) {
        // Android min time is in milliseconds.
        m_frequency = frequency * 1000;
        
        // The seconds value is scaled by 1000, e.g. 5 becomes 5000 ms.
        restartLocationUpdateIfNeeded();
	}

	@Override
	public boolean isLocationServicesEnabled() {
		List<String> providers = m_locationManager.getProviders(true);
		// Ignores the accuracy criteria: any enabled provider counts.
		return (providers != null && providers.size() > 0);
	}
	
	@Override
	public void registerListener(ILocationListener listener) {	
		m_listener = listener;
		restartLocationUpdateIfNeeded();
	}

	@Override
	public void unregisterListener(ILocationListener listener) {
		// Stops before dropping the listener, because stopLocationUpdate reports to it.
		stopLocationUpdate();
		m_listener = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		m_listener.locationChanged(new LocationImpl(location));
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Callbacks from other providers are ignored; when stopped, m_provider is null and equals
		// returns false.
		if (provider.equals(m_provider)) {
			// The failure is reported before stopping, so the listener gets "failed" and then
			// "stopped".
			m_listener.locationUpdateFailed("The provider has been disabled.");
			stopLocationUpdate();
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		if (provider.equals(m_provider)) {
			switch(status) {
			case LocationProvider.OUT_OF_SERVICE:
				m_listener.locationUpdateFailed("The provider is out of service.");
				break;
				
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				// Stop then start picks the first matching enabled provider again, which may be a
				// different one.
				restartLocationUpdateIfNeeded();
				break;
			}
		}
	}

}
