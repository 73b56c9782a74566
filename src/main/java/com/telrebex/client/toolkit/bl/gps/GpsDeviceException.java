/*
 * Exception type for GPS device errors; each constructor passes its message, cause and error code
 * unchanged to the matching WrappedException constructor.
 */
package com.telrebex.client.toolkit.bl.gps;

import com.telrebex.common.toolkit.bl.WrappedException;

public class GpsDeviceException extends WrappedException {
    public GpsDeviceException() { super(); };
    public GpsDeviceException(int code) { super(code); };
    public GpsDeviceException(String msg) { super(msg); };
    public GpsDeviceException(Throwable t) { super(t); };
    public GpsDeviceException(String msg, Throwable t) { super(msg, t); };
    public GpsDeviceException(String msg, Throwable t, int code) { super(msg, t, code); };
}
