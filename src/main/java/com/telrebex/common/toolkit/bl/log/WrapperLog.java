package com.telrebex.common.toolkit.bl.log;

import com.telrebex.common.toolkit.bl.Check;

/**
 * Wrapper object for a channel-based log.
 */
public class WrapperLog
    extends LogConstants
    implements ILog
{
/**
 * Path delimiter character.
 */
    public static final char CHANNEL_ID_DELIMETER = '.';

/**
 * The actual log to be written to.
 */
    private final Log m_log;
/**
 * The particular message prefix to be written in this new channel.
 */
    private final String m_prefix;

/**
 * The full channel path.
 */
    private final String m_channelID;

   /**
    * Constructor.
    *
    * @param channelID Channel that will be associated with this log
    * @param log Parent log that this object will be a child of
    */
   public WrapperLog (final String channelID,
                      final Log log)
   {
      // No prefix, so messages pass through unchanged.
      this(channelID, log, null);
   }

   /**
    * Protected constructor.
    *
    * @param channelID Channel to log to
    * @param log Log to log messages to
    * @param prefix Prefix to append to all messages
    */
    protected WrapperLog (final String channelID,
                          final Log log,
                          final String prefix)
    {
        // Channel and log are checked, while only the prefix may be null.
        m_channelID = (String)Check.notNull(channelID,
                                                 "Missing channel ID");
        m_log = (Log)Check.notNull(log,
                                               "Missing Log");
        m_prefix = prefix;    
    }

/**
 * Returns the prefix (if present) of this channel.
 *
 * @return Prefix that will be inserted before all messages.
 */
    public String getPrefix ()
    {
        return m_prefix;
    }
    
    /**
     * Print a string to the channel at INFO severity.
     *
     * @param strMsg Message to be written
     */
    public void println(String strMsg)
    {
        // Messages without a severity default to INFO.
        println(INFO, strMsg, null);
    }
    /**
     * Print a string to the channel at INFO severity.
     *
     * @param strMsg Message to be written
     * @param cause Supporting throwable
     */
    public void println(String strMsg, Throwable cause)
    {
        println(INFO, strMsg, cause);
    }
    /**
     * Print a string to the channel at the given severity.
     *
     * @param iSeverity Severity to write at
     * @param strMsg Message to be written
     */
   public void println(int iSeverity, String strMsg)
    {
        println(iSeverity, strMsg, null);
    }

   public void println(int iSeverity, String strMsg, Throwable cause)
    {
        // With a prefix the message becomes "[prefix] message". Example: prefix "db" and "open"
        // give "[db] open".
        if (m_prefix == null)
        {
            m_log.println(strMsg, iSeverity, cause, m_channelID);
        }
        else
        {
            StringBuffer theMsg = new StringBuffer();
            theMsg.append('[');
            theMsg.append(m_prefix);
            theMsg.append("] ");
            theMsg.append(strMsg);
            m_log.println(theMsg.toString(), iSeverity, cause, m_channelID);
        }
    }

    public boolean isPrintable(final int iSeverity)
    {
        // Asks about this channel, so the answer can differ from the underlying log's channel-free
        // isPrintable.
        return m_log.isPrintable(iSeverity, m_channelID);
    }

   /**
     * Simple method to wrap a channel in a prefix.  The resulting
     * channel referenced by this wrapper will be defined against a
     * parent channel with the same log.
     *
     * @param strPrefix Prefix to write before every message.
     */
    public final WrapperLog wrap (final String strPrefix)
    {
        // Same channel and log, with the prefix extended. This wrapper itself is left unchanged.
        return new WrapperLog(m_channelID,
                                  m_log,
                                  getNewPrefix(strPrefix));
    }

   /**
     * Simple method to return a suffixed channel referenced by this
     * wrapper instance.  The resulting channel referenced by this
     * wrapper will be defined against a parent channel having the
     * same log.
     *
     * @param strSuffix Suffix to append to the current channel name
     */
    public final WrapperLog getSubchannel(final String strSuffix)
    {
        // The subchannel keeps the log but starts with no prefix, even if this wrapper has one.
        return new WrapperLog(getSubchannel(m_channelID, strSuffix),
                                  m_log);
    }

    public static String getSubchannel(final String strRootChannel,
                                       final String strSuffix)
    {
        // Example: "VMP_SYS" and "net" give "VMP_SYS.net". A null root is concatenated as the text
        // "null".
        return strRootChannel + CHANNEL_ID_DELIMETER + strSuffix;
    }

    protected final String getNewPrefix(final String strPrefix)
    {
        Check.notNull(strPrefix,
                                 "Missing prefix");
        // Prefixes nest with a space: wrapping "a" with "b" gives "a b", printed as "[a b] msg".
        return (m_prefix != null)
            ? m_prefix + " " + strPrefix
            : strPrefix;
    }

    public final Log getLog()
    {
        return m_log;
    }

    public final String getChannelID()
    {
        return m_channelID;
    }
}
