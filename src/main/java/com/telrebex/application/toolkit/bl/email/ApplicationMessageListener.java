/*
 * Receives the three messaging menu actions forwarded by ApplicationEmailManager, each with the
 * dispatching manager and the message concerned.
 */
package com.telrebex.application.toolkit.bl.email;

import com.telrebex.application.toolkit.ui.platform.email.IMessage;

public interface ApplicationMessageListener {

	public void onAddToApplication(ApplicationEmailManager manager, IMessage message);

	public void onAddFromApplication(ApplicationEmailManager manager, IMessage message);
	
	public void onDetailsOf(ApplicationEmailManager manager, IMessage message);
}
