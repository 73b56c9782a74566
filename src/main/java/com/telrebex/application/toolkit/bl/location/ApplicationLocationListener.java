/*
 * Callbacks an application implements to hear that location updates started, stopped, changed or
 * failed; only a failure carries text.
 */
package com.telrebex.application.toolkit.bl.location;

public interface ApplicationLocationListener {
    public void onLocationChanged();
    public void onStartUpdatingLocation();
    public void onStopUpdatingLocation();
    public void onLocationFailed(String errorText);
}
