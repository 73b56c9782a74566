package com.telrebex.application.toolkit.ui.platform.email;

/**
 * Interface to system providing functionality of sending/showing native message controls.
 * 
 */
public interface IMessagingApplication {

	/**
	 * Returns the text in configurable control button to add the outgoing message to the subject's contact with the given from phone number and text body.
	 * 
	 * @return
	 * The text or null if the system does not support
	 */
	public String getAddFromApplication();
	
	/**
	 * Returns the text in configurable control button to add an phone number to a contact with the given phone number and text body. 
	 * 
	 * @return
	 * The text or null if the system does not support
	 */
	public String getAddToApplication();
	
	/**
	 * The value of the control button that enables to show the record of the system messager's contact database that contains the given parameters of the 
	 * sent or received message. 
	 * This value can be configured.
	 * 
	 * @return
	 * The text or null if the system does not support
	 */
	public String getDetailsOf();

	/**
	 * The listener gets the button callbacks of IMessagingApplicationListener; remove it with
	 * unregisterEmailListener when done.
	 */
	public void registerEmailListener(IMessagingApplicationListener listener);

	/**
	 * Takes an email or an SMS; getType tells which.
	 */
	public void sendMessage(IMessage message);

	/**
	 * Text for the control button that enables to add a phone number to a contact in the system mesager's contact database.
	 * @param value
	 */
	public void setAddFromApplication(String value);
	
	/**
	 * Text for the add-to button; getAddToApplication returns null where the system does not
	 * support that button.
	 */
	public void setAddToApplication(String value);
	
	/**
	 * This value can be configured
	 * implementations of this interface implement the appropriate methods.
	 * @param value
	 */
	public void setDetailsOf(String value);

	public void showMessage(IMessage message);

	public void unregisterEmailListener(IMessagingApplicationListener listener);

	/**
	 * Check this before calling createSms, since SMS support varies by system.
	 */
	public boolean supportsSms();
	
	/**
	 * @return
	 * A new instance of the system email. 
	 */
	public IEmail createEmail(); 

	/**
	 * @return
	 * A new instance of the SMS. 
	 */
	public ISms createSms(); 
	
}
