package com.telrebex.common.toolkit.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;

/**
 * Subclasses must supply isPushEnabled; every other option has an overridable default.
 */
public abstract class SocketOptions extends AbstractToStringable {

	/**
	 * The maximum time interval without traffic (i.e. the period timeout).
	 * <br> Default implementation returns <code>SOCKET_TEST_PERIOD_DEFAULT</code>.
	 */
	public int getSocketTestPeriod() { return SOCKET_TEST_PERIOD_DEFAULT; }
	/**
	 * Returns SOCKET_TEST_TIMEOUT_DEFAULT (5) unless overridden.
	 */
	public int getSocketTestTimeout() { return SOCKET_TEST_TIMEOUT_DEFAULT; }
	/**
	 * Returns SOCKET_TEST_REPEAT_COUNT_DEFAULT (10) unless overridden.
	 */
	public int getSocketTestRepeatCount() { return SOCKET_TEST_REPEAT_COUNT_DEFAULT; }
	
	/**
	 * Whether or not ping probes must be sent to ensure suitability of the current connection.
	 * <br> Default implementation returns <code>false</code>.
	 */
	public boolean isPingRequired() { return false; }
	
	/**
	 * Allows overriding implementations to tolerably fail if the defaults socket settings are not sufficiently correct
	 * <br> Default implementation returns <code>false</code>.
	 */
	public boolean areDefaultsInvalid() { return false; }
	
	/**
	 * @return <code>true</code> if the network could be enabled (e.g. it is actually present, but locked)
	 */
	public boolean isNetworkCouldBeEnabled() { return false; }
	
	/** 
	 * @return <code>true</code> if the network could be enabled for an request APN
	 */
	public boolean isNetworkCouldBeEnabledFor(String Apn) {return false;}
	
	/**
	 * When disposing, this method is invoked *once*.
	 */
	public void dispose() {}
	
	/**
	 * The only option without a default, so each subclass must state whether push is enabled.
	 */
	public abstract boolean isPushEnabled();
	
	protected int getFormatFlags() { return 1; }
	
	/** The period of time we expect packets (including ACKs) to be exchanged.
	 * <br>
	 * Timeout interval for ping protocol exchannges.
	 * Retry interval for NAK'd login attempts.
	 */
	public static final int SOCKET_TEST_PERIOD_DEFAULT = 0; 	

	public static final int SOCKET_TEST_TIMEOUT_DEFAULT = 5;
	
	/**
	 * Number of times a failed ping is requested.
	 */
	public static final int SOCKET_TEST_REPEAT_COUNT_DEFAULT = 10;
	
}
