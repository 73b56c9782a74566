package com.telrebex.client.core.platform.push;

import com.telrebex.common.toolkit.bl.IProperty;

//--------------------------------- interfaces -------------------------------

/**
 * The client push listener callback interface
 * 
 */
public interface ClientPushListener
{
	/**
	 * Calls, when push data were received.
	 * 
	 * @param pushData
	 *            The push data.
	 * @param actualPushCount
	 *            The actual push count.
	 */
	public void pushedDataWereReceived(IProperty pushData, int actualPushCount);
}

/* ------------------------------------------------------------------------ */
