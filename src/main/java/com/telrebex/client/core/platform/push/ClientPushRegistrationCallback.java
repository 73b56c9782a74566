package com.telrebex.client.core.platform.push;

//--------------------------------- interfaces -------------------------------

/**
 * The Client push registration callback interface. Notifies external push
 * registration status in a called from the OS thread.
 * 
 */
public interface ClientPushRegistrationCallback
{
	/**
	 * Called from <b>OS</b> thread when push notification registration was
	 * cancelled by the user.
	 * 
	 * @param senderId
	 *            the senders id.
	 */
	void pushNotificationRegistrationCancelled(byte[] senderId);

	/**
	 * Called from <b>OS</b> thread when push notification registration was
	 * failed. May arrive almost immediately from the Client thread or later from
	 * the OS thread.
	 * 
	 * @param senderId
	 *            the senders id.
	 * @param pushRegistrationFailedReason
	 *            the push notification failing reason.
	 * @param message
	 *            a user message with specific details of the problem.
	 */
	void pushNotificationRegistrationFailed(byte[] senderId, int pushRegistrationFailedReason, String message);

	/**
	 * Called from <b>OS</b> thread when push notification registration was
	 * successful.
	 * 
	 * @param senderId
	 *            the senders id.
	 * @param registrationUid
	 *            The push notification registration uid.
	 * @param pushNotifier
	 *            The push notifier to inform about push notifications.
	 */
	void pushNotificationRegistrationSucceeded(byte[] senderId, byte[] registrationUid,
			ClientPushNotifier pushNotifier);
}

/* ------------------------------------------------------------------------ */
