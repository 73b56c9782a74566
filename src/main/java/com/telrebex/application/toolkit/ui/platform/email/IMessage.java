package com.telrebex.application.toolkit.ui.platform.email;

/**
 * A super-interface to the email protocols the Operating System supports.
 */
public interface IMessage {

	/**
	 * Convenience method for obtaining both email body string and body string of SMS overriding this function.
	 * The implementations of this interface implement the appropriate methods. 
	 * 
	 * @return
	 * The message's contents.
	 */
	public String getBody();
	
	/**
	 * 
	 * @return
	 * The recipients of the message
	 */
	public IRecipientList getTo();
	
	/**
	 * @return
	 * One of the {@code MessageType} fields
	 */
	public int getType();

	/**
	 * 
	 * @return
	 * true if this message is outgoing, false otherwise
	 */
	public boolean isOutgoing();

	/**
	 * @param body
	 * The body of the message, for email or SMS.
	 */
	public void setBody(String body);

	
}
