/*
 * Registration and event methods that Bump implements; each event method passes the event on to
 * every registered BumpListener.
 */
package com.talvavan.amp.extensions.bump;

public interface BumpListenerCallback {
	public void addListener(BumpListener l);

	public void removeListener(BumpListener l);

	public void dataReceived(BumpData data);

	public void connectionSucceeded();

	public void connectionFailed(int errorCode);

	public void connectionDisconnected(int errorCode);
}
