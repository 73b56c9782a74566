/*
 * Output destination for log entries on a channel; it reports a printable level and can be closed.
 */
package com.telrebex.client.toolkit.services.log;

public interface LogURL
{
    void close();
    int getPrintableLevel();
    void print(String channel, Object logger, String time, int level, Throwable error);
}
