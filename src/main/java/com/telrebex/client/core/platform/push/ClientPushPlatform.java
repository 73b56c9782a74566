package com.telrebex.client.core.platform.push;

import com.telrebex.common.toolkit.platform.IPlatformRequestHandle;

//--------------------------------- interfaces -------------------------------

/**
 * The Client push platform interface.
 * 
 */
public interface ClientPushPlatform
{
	/**
	 * Returns the push type of this platform. Push notification platforms like
	 * Apple Push notification Service (APS) or Google Cloud Messaging (GCM)
	 * treat the registration and the notification calls separately. Local push
	 * notification platforms like Client Local Push (CLP) perform this two
	 * activities in one (polling) call only.
	 * 
	 * @return the push platform type.
	 */
	public int getPushType();

	/**
	 * Register push notification on the OS level.
	 * 
	 * @param senderID
	 *            an OS specific ID of the sender. For Apple APS - the company
	 *            specific push identification id, Google GCM - it is the
	 *            project_id.
	 * @param callback
	 *            the push notifications callback interface to notify on push
	 *            notification registration results.
	 * @return push notification register handle
	 */
	public IPlatformRequestHandle registerForPushNotification(byte[] senderID,
			ClientPushRegistrationCallback callback);

	/**
	 * Unregister push notification on the OS level.
	 * 
	 * @param senderID
	 *            an OS specific ID of the sender. For Apple APS - the company
	 *            specific push identification id, Google GCM - it is the
	 *            project_id.
	 * @param callback
	 *            the push notifications callback interface to notify on push
	 *            notification unregistration results.
	 * @return push notification unregister handle
	 */
	public IPlatformRequestHandle unregisterFromPushNotification(byte[] senderID,
			ClientPushRegistrationCallback callback);
}

/* ------------------------------------------------------------------------ */
