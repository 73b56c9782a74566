package com.telrebex.client.core.bl.comm;

/**
 * client specific network constants
 */
public class ClientCMConstants {

	// *****
	// Timeouts for reads of login response packets
	// Default is 30 seconds
	// 
    public static final int SOCKET_TIMEOUT_DEFAULT = 0x1E;
	/**
	 * Property key that overrides SOCKET_TIMEOUT_DEFAULT, which is 30 seconds.
	 */
	public static final String SOCKET_TIMEOUT_PROPNAME = "SOCKET_TIMEOUT";	
	
	// *****
	// If our network connection is suspect, we'll do simple ping tests
	// until it is re-established during this user session.  This value
	// controls how long between tests.  Default is 0, which means it
	// never performs these tests.
    public static final int SOCKET_TEST_PERIOD_DEFAULT = 0;
    /**
     * Zero turns the periodic ping tests off.
     */
    public static final String SOCKET_TEST_PERIOD_PROPNAME = "SOCKET_TEST_PERIOD";

	// *****
	// Controls the number of ping tests per SOCKET_TEST_PERIOD.
	// Default is 10.
    public static final int SOCKET_TEST_REPEAT_COUNT_DEFAULT = 10;
    /**
     * Property key for how many ping tests run in each test period.
     */
    public static final String SOCKET_TEST_REPEAT_COUNT_PROPNAME = "SOCKET_TEST_REPEAT_COUNT";

	// ******
	// Controls the timeout for the per ping test read attempts.
	// Default is 5 seconds
    public static final int SOCKET_TEST_TIMEOUT_DEFAULT = 5;
    /**
     * Property key for the per-test read timeout, in seconds.
     */
    public static final String SOCKET_TEST_TIMEOUT_PROPNAME = "SOCKET_TEST_TIMEOUT";
	
	// ******
	// Controls how long the client will idle before it 
	// closes the connections with the server.
	// Default is 60 seconds
    public static final int IDLE_RECONNECT_DELAY_DEFAULT = 60;
	/**
	 * Property key for the idle time, in seconds, before server connections are closed.
	 */
	public static final String IDLE_RECONNECT_DELAY_PROPNAME = "IDLE_RECONNECT_DELAY";
}
