package com.telrebex.application.toolkit.ui.platform.email;

/**
 * Describes the message types handled by the UI.
 */
public class MessageType {
	
	/**
	 * IMessage.getType returns these values, so they must stay distinct.
	 */
	public static final int EMAIL = 0;
	public static final int SMS = 1;
}
