/*
 * Position quality codes: 0 unknown, 1 plain GPS and 2 differential GPS.
 */
package com.telrebex.client.toolkit.bl.gps;

/**
 * GPS Quality of Position
 *
 */
public class GpsQuality {
    public final static int GPS_QUALITY_UNKNOWN = 0;

    public final static int GPS_QUALITY_GPS = 1;

    public final static int GPS_QUALITY_DGPS = 2;
}
