package com.telrebex.client.core.platform.push;

//--------------------------------- interfaces -------------------------------

/**
 * The client push notifier interface
 * 
 */
public interface ClientPushNotifier
{
	/**
	 * 
	 * Add a listener to inform about push data.
	 * 
	 * @param pushListener
	 *            The listener.
	 */
	void addPushListener(ClientPushListener pushListener);

	/**
	 * Cancels push notifier and unregister push listeners.
	 */
	void closeNotifier();

	/**
	 * Remove a push listener.
	 * 
	 * @param pushListener
	 *            The listener to remove.
	 */
	void removePushListener(ClientPushListener pushListener);
}

/* ------------------------------------------------------------------------ */
