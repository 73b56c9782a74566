package com.telrebex.client.core.services.log;

import com.telrebex.client.toolkit.services.log.LogException;
import com.telrebex.client.toolkit.services.log.LogURL;
import com.telrebex.client.toolkit.services.log.LogURLFactory;
import com.telrebex.common.core.bl.ArrayImpl;

final class ChannelURLFactory implements LogURL, LogURLFactory
{
    private final LogServiceImpl m_log;
    private LogChannel m_channel;

    public ChannelURLFactory(LogServiceImpl log)
    {
        m_log = log;
    }

    private ChannelURLFactory(LogServiceImpl log, LogChannel channel)
    {
        m_log = log;
        m_channel = channel;    
    }
    
    //implfor LogURL
    public void print(String channelName, Object source, String message, int level, Throwable throwable)
    {
        if (m_channel != null)
        {
            m_channel.print(channelName, source, message, level, throwable);
        }
    }
    
    public int getPrintableLevel()
    {
        // Reporting the target channel's combined level lets the source channel skip records the
        // target would drop anyway.
        return m_channel == null ? Integer.MAX_VALUE : m_channel.getPrintableLevel();
    }
    
    public void close()
    {
    }
    
    //implfor LogURLFactory
    public LogURL createURL(String channelName, String text) throws LogException
    {
        ChannelURLFactory factory;
        // Any other text yields null so LogServiceImpl.createURL moves on to the next factory.
        if (text.startsWith("channel://"))
        {
            String targetChannelName = text.substring("channel://".length());
            LogChannel channel = m_log.getChannel(targetChannelName);
            if (channel == null)
            {
                throw new LogException("Invalid Channel: " + targetChannelName, LogException.INVALID_CHANNEL);    //$NON-NLS-1$
            }
            else
            {
                LogChannel log = m_log.getChannel(channelName);
                // Throws LogException if the target is this channel or already reaches it through
                // its channel URLs.
                channel.checkForCyclicRedirection(new ArrayImpl(), log);
                factory = new ChannelURLFactory(m_log, channel);
            }
        }
        else
        {
            factory = null;
        }
        return factory;
    }

    /**
     * Used by LogChannel.checkForCyclicRedirection to follow forwarding links from channel to
     * channel.
     */
    LogChannel getChannel()
    {
        return m_channel;
    }
}
