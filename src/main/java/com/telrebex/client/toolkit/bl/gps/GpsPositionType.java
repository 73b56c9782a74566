/*
 * Fix type codes: 0 when unknown, then 2D and 3D fixes.
 */
package com.telrebex.client.toolkit.bl.gps;

/**
 * GPS Fix Type
 *
 */
public class GpsPositionType {
    public static final int GPS_UNKNOWN = 0;

    public static final int GPS_2D = 1;

    public static final int GPS_3D = 2;
}
