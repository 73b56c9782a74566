package com.telrebex.application.toolkit.ui.platform.email;

import com.telrebex.common.toolkit.bl.IDate;

/**
 * The interface definition that represents an email message of the Operating System.
 * new IEmail instances can only be created by this application and are supported only while this application is running in the foreground.
 * This application cannot create new IEmail instances after it has been closed by the OS.
 */
public interface IEmail extends IMessage {

	/**
	 * 
	 * @return
	 * The attachment list of the message.
	 */
	public IAttachmentList getAttachmentList();

	/**
	 * 
	 * @return
	 * The BCC recipients of the message.
	 */
	public IRecipientList getBCC();
	
	/**
	 * 
	 * @return
	 * The CC recipients for the message.
	 */
	public IRecipientList getCC();

	/**
	 * 
	 * @return
	 * The sender's email address.
	 */
	public String getFrom();

	/**
	 * 
	 * @return
	 * The date the message was received.
	 */
	public IDate getRecieved();

	/**
	 * 
	 * @return
	 * The date the message was sent.
	 */
	public IDate getSent();

	/**
	 * @return
	 * The subject of the message.
	 */
	public String getSubject();

	/**
	 * Convenience method for setting the email subject.
	 * @param subject
	 */
	public void setSubject(String subject);
	
	/**
	 * Waits for the email message to be processed by the system.
	 */
	public void updateUi();
	
}
