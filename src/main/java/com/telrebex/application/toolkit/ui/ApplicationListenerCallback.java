package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.collections.PushedData;
import com.telrebex.client.toolkit.bl.activity.DeviceActivityMonitor;
import com.telrebex.client.toolkit.services.ClientServiceListener;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.application.ApplicationClient;

//-- interface ApplicationListenerCallback
public interface ApplicationListenerCallback extends Application, ClientServiceListener {

	/**
	 * Responsible for any initial setup tasks necessary at the time the application is instantiated
	 * 
	 * @param client The client with which to work
	 */
	public void init(ApplicationClient client);
	
	/**
	 * Authenticates the current application user, displays the login screen if necessary and performs
	 * the client initialization process.
	 * 
	 * @param monitor The object to take responsibility for recording user activity
	 * @param data Any pushed data that is material to the connection process - record queries etc.
	 */
	public void startApplication(DeviceActivityMonitor monitor, PushedData data);

	/**
	 * Releases all application services and resources
	 */
	public void stopApplication();

	/**
	 * Adds a service listener
	 * 
	 * @param listener The listener to add
	 */
	public void addListener(ApplicationListener listener);
	
	/**
	 * Removes a service listener
	 * 
	 * @param listener The listener to remove
	 */
	public void removeListener(ApplicationListener listener);

	/**
	 * Checks the current user activity status and forces the user back to the login screen if
	 * appropriate
	 */
	public void checkActivity();

	/**
	 * This method needs to be called when a Application becomes visible.
	 * This simply notifies any generic Application Listeners.
	 */
	public void selectApplication();

	/**
	 * This method needs to be called when a Application becomes hidden.
	 * This simply notifies any generic Application Listeners.
	 */
	public void deselectApplication();

	/**
	 * Delegate call to ApplicationClient to get a String resource value
	 * @param resource The resource to find
	 * @return The String or an empty String
	 */
	public String getClientString(String resource);

	/**
	 * Delegate call to ApplicationClient to get a String resource value
	 * @param resource The resource to find
	 * @param defaultValue Default value if not found
	 * @return The String
	 */
	public String getClientString(String resource, String defaultValue);

	/**
	 * Delegate call to ApplicationClient to get a String resource value
	 * @param resource The resource to find
	 * @param prefix Any prefix to add to the resource if not found
	 * @param suffix Any suffix to add to the resource if not found
	 * @return The String or an empty String
	 */
	public String getClientString(String resource, String prefix, String suffix);
}
