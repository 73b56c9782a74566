/*
 * Fix selection codes: 0 when unknown, 1 for automatic and 2 for manual selection.
 */
package com.telrebex.client.toolkit.bl.gps;

/**
 * GPS Fix Selection 
 *
 */
public class GpsSelectionType {
    public final static int GPS_SELECTION_UNKNOWN = 0;

    public final static int GPS_FIX_SELECTION_AUTO = 1;

    public final static int GPS_FIX_SELECTION_MANUAL = 2;
}
