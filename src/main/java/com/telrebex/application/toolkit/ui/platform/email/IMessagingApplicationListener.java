package com.telrebex.application.toolkit.ui.platform.email;

public interface IMessagingApplicationListener {

	/**
	 * 
	 * @param message A read only copy of the new system message
	 */
	public void onAddFromApplication(IMessage message);
	

	/**
	 * Called for the add-to button whose text is set by setAddToApplication.
	 */
	public void onAddToApplication(IMessage message);
	
	public void onDetailsOf(IMessage message);
	
}
