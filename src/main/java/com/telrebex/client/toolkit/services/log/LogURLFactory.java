/*
 * Creates a LogURL for a channel from a URL string, or throws LogException on failure.
 */
package com.telrebex.client.toolkit.services.log;

public interface LogURLFactory
{
    LogURL createURL(String channel, String url) throws LogException;
}
