/*
 * Integer codes for GPS driver states: off is 0, on and the other known states take 1 to 5, and -1
 * marks an unknown state.
 */
package com.telrebex.client.toolkit.bl.gps;

/**
 * GPS Driver state
 *
 */
public class GpsDriverState {
    /** Gps Driver States */
    public final static int SERVICE_STATE_ON = 1;

    public final static int SERVICE_STATE_OFF = 0;

    public final static int SERVICE_STATE_STARTING_UP = 2;

    public final static int SERVICE_STATE_SHUTTING_DOWN = 3;

    public final static int SERVICE_STATE_UNLOADING = 4;

    public final static int SERVICE_STATE_UNINITIALIZED = 5;

    public final static int SERVICE_STATE_UNKNOWN = -1;
}
