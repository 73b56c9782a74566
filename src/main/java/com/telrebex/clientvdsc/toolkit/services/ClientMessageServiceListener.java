package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.messages.Message;
import com.telrebex.common.toolkit.services.ServiceListener;

/**
 * MessageServiceListener objects are notified of MessageService events as follows:
 *
 * outbound:     [client->relay] messageSent
 * outbound:     [client->relay->server] messageBounced
 * outbound:     [client->relay->server->client] messageReceived
 *
 * inbound[for the recipient client][in response to client->server message, or server-initiated]:
 *               [server->client] messageReceived
 *
 */
public interface ClientMessageServiceListener extends ServiceListener
{
	/** 
	 * Specified message was delivered to the Relay. 
	 * Applies only to outbound messages.
	 */
	void messageDelivered(ClientMessageService source, Message msg);

	/** 
	 * Specified message was bounced by the Relay or the Server.
	 * Applies only to outbound messages.
	 */
	void messageBounced(ClientMessageService source, Message msg, int errorCode);

	/** 
	 * Specified message was received.
	 * For outbound messages this means that the Relay sent a response to the client on behalf of the Server.
	 * For inbound (server initiated) messages this means that the Client received the message from the Server via the Relay.
	 */
	void messageReceived(ClientMessageService source, Message msg);

	/**
	 * Unlike messageBounced, this carries no error code, so any new status has to be read from msg
	 * or source. Every callback receives the ClientMessageService that raised it, so one listener
	 * registered with several services can tell them apart. Listeners stay referenced until
	 * removeMessageServiceListener is called.
	 */
	void messageStatusChanged(ClientMessageService source, Message msg);

	/**
	 * You are now connected to the server and your data can be accessed.
	 */
	void serverAvailable(ClientMessageService source);

	/**
	 * The server cannot be contacted, it may be down, please contact your administrator.
	 */
	void serverUnavailable(ClientMessageService source, int reason);

	/**
	 * The server cannot be contacted, its starting up, please wait.
	 */
	void serverStarting(ClientMessageService source);

	/**
	 * The server cannot be contacted, its starting up, please wait.
	 * The MessageService entered a recovery mode.
	 */
	void serverRecovering(ClientMessageService source);

	/**
	 * Server logged in processed  successfully
	 */
	void serverConnectionRequestGranted(ClientMessageService source, ApplicationPermission appPermission);

	/**
	 * Server logged in processed  denied because of invalid credentials.
	 */
	void serverConnectionRequestDenied(ClientMessageService source, ApplicationPermission appPermission);

	/**
	 * Server logged in request failed 
	 */
	void serverConnectionRequestFailed(ClientMessageService source, int errorCode);
	
	/**
	 * Server logged in request attempted
	 */
	void serverConnectionRequestAttempted(ClientMessageService source);

	/**
	 * Notify the application that the registration for push notification of uploaded data was successful
	 */
	void pushNotificationRegistrationSucceeded(ClientMessageService source);
	
	/**
	 * Notify the application that the registration for push notification of uploaded data was cancelled
	 */
	void pushNotificationRegistrationCancelled(ClientMessageService source);
	
	/**
	 * Notify the application that the registration for push notification of uploaded data failed
	 * 
	 * @param source the ClientMessageService
	 * @param errorNumber the error code
	 * @param errorMessage Additional message related to the error
	 */
	void pushNotificationRegistrationFailed(ClientMessageService source, int errorNumber, String errorMessage);

	/**
	 * Notify the application that a notification of uploaded data was received
	 * 
	 * @param source the ClientMessageService
	 * @param notificationData particular data that was sent in the notification, if any
	 * @param notificationType the type of the notification
	 */
	void pushedDataWereReceived(ClientMessageService source, IProperty notificationData, int notificationType);
	
}
