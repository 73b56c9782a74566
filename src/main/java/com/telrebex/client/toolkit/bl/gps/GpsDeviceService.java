package com.telrebex.client.toolkit.bl.gps;

/**
 * Contract for a GPS device driver. Every call, even the status and timestamp queries, may fail
 * with GpsDeviceException, so callers must handle it.
 */
public interface GpsDeviceService {

    /**
     * starts device
     * @throws GpsDeviceException on failure
     */
    public void startDevice() throws GpsDeviceException;

    /**
     * stops device
     * @throws GpsDeviceException on failure
     */
    public void stopDevice() throws GpsDeviceException;

    /**
     * return current position
     * @return current position
     * @throws GpsDeviceException on failure
     */
    public GpsPosition getPosition(long timeout) throws GpsDeviceException;

    /**
     * get data last received time
     * @return last data received time
     * @throws GpsDeviceException on failure
     */
    public long getLastDataReceived() throws GpsDeviceException;
    
    /**
     * return gps driver status
     * @return status
     * @throws GpsDeviceException on failure
     */
    public int getStatus() throws GpsDeviceException;
}
