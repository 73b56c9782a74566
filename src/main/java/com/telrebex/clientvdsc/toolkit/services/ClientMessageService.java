package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.bl.comm.NodeAddress;
import com.telrebex.common.toolkit.bl.comm.SendMode;
import com.telrebex.common.toolkit.messages.GenericMessageException;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.services.Service;

/**
 * The Interface ClientMessageService.
 */
public interface ClientMessageService extends Service
{
	
	/** 
	 * start the message service.
	 */
	void start();

	/**
	 * Start.
	 * 
	 * @param permitUnreliableDistributedClock the permit unreliable distributed clock
	 */
	void start(boolean permitUnreliableDistributedClock);

	/**
	 * Stop.
	 */
	void stop();

	/**
	 * Add a listener to be notified of MessageService events relating to the specified message as follows:
	 * For outbound messages: messageSent [client->relay->server], messageBounced, messageReceived [server->relay->client]<br>
	 * For inbound (server initiated) messages: messageReceived [server->relay->client]<br>
	 * A messageResponseType of 0 indicates that the listener is notified of all messageReceived events related only to inbound (server initiated) messages. <br>
	 * For example, if the client sends a message of type 8080, and later receives pushed messages of type 5000, 6000, 8080, and 9000, the specified listener will only be notified with 5000 and 6000 and 9000. <br>
	 * A messageResponseType of -1 indicates that the listener is notified of all messageReceived events <br><br>
	 * 
	 * This Listener must be unregistered using {@link #removeMessageServiceListener} otherwise the JVM will not garbage collect the ClientService instance.
	 * <p>
	 * @param msg The MessageService will notify the listener of events related to this message
	 * @param clientMessageServiceListener either the initiator of the message, or the recipient of a server-pushed message
	 */
	void addMessageServiceListener(Message msg, ClientMessageServiceListener clientMessageServiceListener);

	/**
	 * Remove a Listener from being notified by this Message Service.
	 * @param msgType is ignored
	 * @param clientMessageServiceListener The listener
	 */
	void removeMessageServiceListener(Message msgType, ClientMessageServiceListener clientMessageServiceListener);

	/**
	 * Send a message to the Server
	 *
	 * @param msg The Message to send
	 * @param sendMode Specify one of the SendMode constants
	 *
	 * @throws GenericMessageException if an error occurred sending the message
	 */
	void sendMessage(Message msg, SendMode sendMode) throws GenericMessageException;

	/**
	 * Retrieve the destination address for Message Service messages.
	 *
	 * @return The destination address
	 */
	NodeAddress getDestinationAddress();

	/**
	 * Retrieve the source address for Message Service messages.
	 *
	 * @return The source address
	 */
	NodeAddress getSourceAddress();

	/**
	 * Get the Request Service status.
	 *
	 * @return The status (not used)
	 */
	int getRequestServiceStatus();

	/**
	 * Get the Message Service status.
	 *
	 * @return The status
	 */
	int getMessageServiceStatus();

	/**
	 * Returns true if the Application Permission requires a second login in ATC
	 */
	boolean isSecondLoginRequired();

	/**
	 * Get the expected username for the second login when in ATC Store And Forward mode
	 */
	String getSecondLoginUser();

	/**
	 * Get the expected domain for the second login when in ATC Store And Forward mode
	 */
	String getSecondLoginDomain();

	/**
	 * Get the expected password for the second login when in ATC Store And Forward mode
	 */
	String getSecondLoginPassword();

	/**
	 * Get the expected username (with optional domain) for the second login when in ATC Store And Forward mode
	 */
	String getSecondLoginUserWithDomain();

	/**
	 * Sets the user that was logged in by the client for second login authentication in ATC Store And Forward mode
	 */
	void setSecondLoginUser(String user);

	/**
	 * Sets the domain that was used by the client for second login authentication in ATC Store And Forward mode
	 */
	void setSecondLoginDomain(String domain);

	/**
	 * Sets the password that was used by the client for second login authentication in ATC Store And Forward mode
	 */
	void setSecondLoginPassword(String password);

	/**
	 * Register the client for push notification of uploaded data
	 */
	void registerForPushNotification();

	/**
	 * Unregister the client so that it is no longer sent push notifications of uploaded data
	 */
	void unregisterFromPushNotification();
}
