package com.telrebex.application.toolkit.ui.platform.phone;

public class CallStatus {
	// the call could not be initiated (a status outside the states listed below)   
	public static final int FAILED		= -1;	
	
	/**
	 * IPhoneCall.getStatus returns these values. FAILED is the only negative one, apart from the
	 * states 0 to 5.
	 */
	public static final int NONE = 0;
	public static final int CONNECTED = 1;
	public static final int CONNECTED_MUTED = 2;
	public static final int CONNECTING = 3;
	public static final int DISCONNECTED = 4;
	public static final int HELD = 5;
	
}
