/*
 * STAND-IN for the Bump API (com.bumptech.bumpapi), a device-pairing service that no registry serves.
 * Only the members the project calls; see BumpAPI.
 */
package com.bumptech.bumpapi;

/**
 * Why a live connection ended.
 */
public enum BumpDisconnectReason {
	END_USER_QUIT,
	END_LOST_NET,
	END_OTHER_USER_QUIT,
	END_OTHER_USER_LOST
}
