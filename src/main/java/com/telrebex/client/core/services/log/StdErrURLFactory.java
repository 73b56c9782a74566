/*
 * Writes formatted records through Platform with the flag true and serves both as the factory for
 * the exact text "stderr:" and as that output, so every channel naming stderr: shares this one
 * instance with all four prefixes.
 */
package com.telrebex.client.core.services.log;

import com.telrebex.client.toolkit.services.log.LogURL;
import com.telrebex.client.toolkit.services.log.LogURLFactory;
import com.telrebex.common.toolkit.platform.Platform;

class StdErrURLFactory extends AbstractLogURL implements LogURLFactory
{
    public StdErrURLFactory(LogServiceImpl log)
    {
        super(log, true, true, true, true);
    }

    protected void println(String message)
    {
        Platform.println(message, true);
    }

    protected void printStackTrace(Throwable throwable)
    {
        Platform.printStackTrace(throwable, true);
    }

    public LogURL createURL(String channelName, String text)
    {
        // Case-sensitive exact match; any other text is left to the next factory.
        return "stderr:".equals(text) ? this : null;
    }
}
