/*
 * Declares poll, polling-interval and cancel operations for an outstanding request.
 */
package com.telrebex.common.toolkit.platform;

public interface IPlatformRequestHandle {
    public void pollRequest();
    public int getPollingInterval();
    public void cancelRequest();
}
