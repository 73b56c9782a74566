package com.telrebex.client.core.platform;

import com.telrebex.common.core.platform.CorePlatformRegistry;

//--------------------------------- classes ----------------------------------

/**
 * The client core platform registry. This is used to obtain a reference to a
 * platform instance specific to the client implementation, without any need for
 * a cast.
 * 
 */
public class ClientCorePlatformRegistry
{
	/***************************************************** methods ***/

	/**
	 * Get the registered platform.
	 * 
	 * @return The platform or null if no platform has been registered
	 */
	public static ClientCorePlatform getPlatform()
	{
		// The cast fails with ClassCastException if the registered platform is not a
		// ClientCorePlatform; a null registration passes through and returns null.
		return (ClientCorePlatform) CorePlatformRegistry.getPlatform();
	}

	/* -------------------------------------------- end of methods ---- */
}

/* ------------------------------------------------------------------------ */
