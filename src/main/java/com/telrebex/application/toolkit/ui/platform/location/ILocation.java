package com.telrebex.application.toolkit.ui.platform.location;

/**
 * Every double getter can return Constants.NOT_AVAILABLE instead of a reading, so check for it
 * before using the value in arithmetic or comparisons. getTime has no such value and returns
 * milliseconds since January 1, 1970.
 */
public interface ILocation {

	/**
	 * Both locations should have real latitude and longitude, not NOT_AVAILABLE, before distance
	 * is measured between them.
	 */
	public double distanceFromLocation(ILocation location);

	/**
	 * @return
	 * Current location altitude estimate in meters or {@code Constants.NOT_AVAILABLE} 
	 * if unable to retrieve the location altitude estimate.;
	 */
	public double getAltitude();

	/**
	 * @return
	 * Current location course direction in decimal degrees or {@code Constants.NOT_AVAILABLE} 
	 * if unable to retrieve the location altitude estimate.
	 */
	public double getCourse();

	/**
	 * @return
	 * Horizontal accuracy estimate in meters or {@code Constants.NOT_AVAILABLE} 
	 * if unable to retrieve the location horizontal accuracy estimate.
	 * The vertical and horizontal accuracy estimate are expressed in a locational confidence interval estimate.
	 */
	public double getHorizontalAccuracy();

	/**
	 * @return
	 * Current latitude estimate in decimal degrees or {@code Constants.NOT_AVAILABLE}
	 * if unable to retrieve the location latitude estimate.
	 */	
	public double getLatitude();
	
	/**
	 * @return
	 * Current longitude estimate in decimal degrees or {@code Constants.NOT_AVAILABLE} 
	 * if unable to retrieve the location longitude estimate.
	 */
	public double getLongitude();

	/**
	 * @return
	 * Current location speed estimate in meters or {@code Constants.NOT_AVAILABLE} 
	 * if unable to retrieve the location speed estimate.
	 */
	public double getSpeed();

	/**
	 * @return
	 * The location's creation time in milliseconds since January 1, 1970.
	 */
	public long getTime();
	
	/**
	 * @return
	 * Vertical accuracy estimate in meters or {@code Constants.NOT_AVAILABLE} 
	 * if unable to retrieve the location altitude estimate.
	 * The vertical and horizontal accuracy estimate are expressed in a locational confidence interval estimate.
	 */
	public double getVerticalAccuracy();

}
