package com.telrebex.client.toolkit.bl.gps;

/**
 * getQuality, getType and getSelection return int codes defined in GpsQuality, GpsPositionType and
 * GpsSelectionType. Each of those classes uses 0 for unknown.
 */
public interface GpsPosition {

    /**
     * gets valid flag
     * @return true if valid, otherwise false
     */
    public boolean isValid();
    
    /**
     * gets position quality
     * @return GpsQuality constants
     */
    public int getQuality();

    /**
     * gets latitude
     * @return latitude
     */
    public double getLatitude();

    /**
     * get longitude
     * @return longitude
     */
    public double getLongitude();

    /**
     * get altitude
     * @return altitude
     */
    public double getAltitude();

    /**
     * return speed
     * @return speed
     */
    public float getSpeed();

    /**
     * return heading
     * @return heading
     */
    public float getHeading();

    /**
     * return horizontal dilution
     * @return horizontal dilution
     */
    public float getHorizontalDilution();

    /**
     * return vertical dilution
     * @return vertical dilution
     */
    public float getVerticalDilution();

    /**
     * return time
     * @return UTC time
     */
    public long getUtcTime();

    /**
     * return position type
     * @return GpsPositionType constant
     */
    public int getType();

    /**
     * return fix selection 
     * @return GpsSelectionType constant
     */
    public int getSelection();

}
