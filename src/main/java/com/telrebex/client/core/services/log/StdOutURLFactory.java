/*
 * Writes formatted records through Platform with the flag false and serves both as the factory for
 * the exact text "stdout:" and as that output, so every channel naming stdout: shares this one
 * instance.
 */
package com.telrebex.client.core.services.log;

import com.telrebex.client.toolkit.services.log.LogURL;
import com.telrebex.client.toolkit.services.log.LogURLFactory;
import com.telrebex.common.toolkit.platform.Platform;

class StdOutURLFactory extends AbstractLogURL implements LogURLFactory
{
	public StdOutURLFactory(LogServiceImpl log)
	{
		super(log, true, true, true, true);
	}

	protected void println(String s)
	{
		Platform.println(s, false);
	}

	protected void printStackTrace(Throwable t)
	{
		Platform.printStackTrace(t, false);
	}

	public LogURL createURL(String channelName, String text)
	{
		// Returning this instead of a new object means closing it for one channel affects all
		// channels using it.
		return "stdout:".equals(text) ? this : null;
	}
}
