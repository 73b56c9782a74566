package com.telrebex.clientvdsc.toolkit.services;

/**
 * The Class ClientMessageServiceConstants.
 */
public class ClientMessageServiceConstants
{
	/** Operation completed without error. */
	public final static int SUCCESS = 0;
	
	/** Success code: Error: Invalid service. */
	public final static int INVALID_SERVICE = -1;
	
	/** Success code: Error: No reply. */
	public final static int NO_REPLY = -2;
	
	/** Success code: Error: Unknown error. */
	public final static int UNKNOWN_ERROR = -3;
	
	/** Success code: Error: Server down. */
	public final static int SERVER_DOWN = -4;
	
	/** Success code: Not connected to the server. */
	public final static int NOT_CONNECTED = -5;
	
	/** Success code: The user has logged out of the ATC server, application is no longer connected. */
	public final static int LOGGED_OUT = -6;
	
	/** Success code: The user does not have permission to access this application. They may need another application vendor's choosing permission granted. */
	public final static int APPLICATION_DENIED_ACCESS_TO_SERVER = -7;
	
	/** Success code: The user does not have permission to access this application. This applications vendor needs to grant the user choosing permission. */
	public final static int APPLICATION_UPGRADE_REQUIRED_TO_ACCESS_SERVER = -8;
	
	/** Success code: The vrpc or vssc transaction has timed out waiting for a reply. **/
	public final static int CONNECTION_TIMEOUT = -9;
	
}
