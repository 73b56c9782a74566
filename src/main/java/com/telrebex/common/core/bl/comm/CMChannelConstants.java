package com.telrebex.common.core.bl.comm;

/**
 * Status values returned by receive(). Neither is a positive number, so a positive return is
 * always a packet length.
 */
public class CMChannelConstants
{
     /**
     * Returned from receive() to indicate that there is more data available.
     */
	public static final int RECEIVED_INCOMPLETE = 0;

    /**
     * Returned from receive() to indicate that stream is closed.
     */
	public static final int RECEIVED_EOD  = -1;
}
