/*
 * STAND-IN for the Bump API (com.bumptech.bumpapi), a device-pairing service that no registry serves.
 * Only the members the project calls; see BumpAPI.
 */
package com.bumptech.bumpapi;

/**
 * Why the Bump screen ended without a connection; sent as the "EXTRA_REASON" extra.
 */
public enum BumpConnectFailedReason {
	FAIL_USER_CANCELED,
	FAIL_NETWORK_UNAVAILABLE,
	FAIL_INVALID_AUTHORIZATION
}
