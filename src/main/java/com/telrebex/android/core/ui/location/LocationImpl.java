package com.telrebex.android.core.ui.location;

import android.location.Location;

import com.telrebex.application.toolkit.ui.platform.location.ILocation;

/**
 * Android implementation for the ILocation interface.
 * Wraps an android.location.Location object.
 */
public class LocationImpl implements ILocation {
	
	private Location m_location = null;

	/**
	 * Constructs a LocationImpl instance from an android.location.Location instance.
	 * 
	 * @param location An android.location.Location object.
	 */
	LocationImpl(Location location) {
		m_location = location;
	}
	
	/**
	 * Get the android.location.Location object associated with the instance.
	 * 
	 * @return The android.location.Location object associated with the instance.
	 */
	Location getLocation() {
		return m_location;
	}
	
	@Override
	public double getLatitude() {
		return m_location.getLatitude();
	}

	@Override
	public double getLongitude() {
		return m_location.getLongitude();
	}

	@Override
	public double getAltitude() {
		return m_location.getAltitude();
	}

	@Override
	public double getSpeed() {
		return m_location.getSpeed();
	}

	@Override
	public double getCourse() {
		// Android's bearing, in degrees east of true north, serves as the course.
		return m_location.getBearing();
	}

	@Override
	public long getTime() {
		// Milliseconds since the epoch in UTC, as Android reports it.
		return m_location.getTime();
	}

	@Override
	public double getHorizontalAccuracy() {
		return m_location.getAccuracy();
	}

	@Override
	public double getVerticalAccuracy() {
		return m_location.getAccuracy();
	}

	@Override
	public double distanceFromLocation(ILocation otherLocation) {
		// The other location must also be a LocationImpl, or the cast throws ClassCastException.
		// The distance is in meters.
		return m_location.distanceTo(((LocationImpl)otherLocation).getLocation());
	}
}
