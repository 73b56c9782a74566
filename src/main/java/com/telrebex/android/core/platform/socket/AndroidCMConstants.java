/*
 * Holds the name of the Android property section and the setting name and default for the socket
 * sleep timeout.
 */
package com.telrebex.android.core.platform.socket;

import com.telrebex.client.core.bl.comm.ClientCMConstants;

public class AndroidCMConstants extends ClientCMConstants {
	
	public static String ANDROID_SECTIONNAME = "ANDROID";
	public static String SOCKET_SLEEP_TIMEOUT_PROPNAME = "SOCKET_SLEEP_TIMEOUT";
	public static int SOCKET_SLEEP_TIMEOUT_DEFAULT = 60;
	
}
