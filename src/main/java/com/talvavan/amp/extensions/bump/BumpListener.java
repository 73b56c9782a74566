/*
 * Callbacks that Bump sends to each registered listener, with codes from Bump's constants.
 */
package com.talvavan.amp.extensions.bump;

public interface BumpListener {
	public void onConnectionSucceeded();

	public void onConnectionFailed(int errorCode);

	public void onConnectionDisconnected(int errorCode);

	public void onDataReceived(BumpData data);
}
