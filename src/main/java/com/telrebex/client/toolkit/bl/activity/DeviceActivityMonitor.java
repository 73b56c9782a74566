/*
 * Reports when the device was last active, as a long time value.
 */
package com.telrebex.client.toolkit.bl.activity;

public interface DeviceActivityMonitor {
    long getLastActivityTime();
}
