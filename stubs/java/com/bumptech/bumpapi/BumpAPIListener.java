/*
 * STAND-IN for the Bump API (com.bumptech.bumpapi), a device-pairing service that no registry serves.
 * Only the members the project calls; see BumpAPI.
 */
package com.bumptech.bumpapi;

/**
 * Told about data from the other device and about the end of the connection.
 */
public interface BumpAPIListener {
	public void bumpDataReceived(byte[] chunk);

	public void bumpDisconnect(BumpDisconnectReason reason);
}
