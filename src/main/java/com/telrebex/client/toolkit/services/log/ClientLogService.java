/*
 * Log service extension that manages named channels, each with a level, an enabled flag and output
 * URLs. A LogURLFactory is registered to create those URLs.
 */
package com.telrebex.client.toolkit.services.log;

import com.telrebex.common.toolkit.services.LogService;

public interface ClientLogService extends LogService
{
    void registerURLFactory(LogURLFactory factory);
    boolean addChannel(String channelName, int level, boolean intercept);
    boolean addURL(String channelName, String url) throws LogException;
    int getChannelLevel(String channel);
    boolean isChannelEnabled(String channelName);
    boolean removeChannel(String channelName);
    boolean removeURL(String channelName, String url);
    void setChannelEnabled(String channelName, boolean enabled);
    void setChannelLevel(String channel, int level);
}
