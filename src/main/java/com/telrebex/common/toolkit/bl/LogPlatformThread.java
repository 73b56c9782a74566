package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.log.ILog;

/**
 * A derivation of a PlatformThread which provides a log upon construction.
 */
public abstract class LogPlatformThread extends PlatformThread
{
    /**
     * Constructor.
     * @param log The log available to the thread.
     * @param name The name of the thread.
     */
    public LogPlatformThread(ILog log, String name)
    {
        // The log is set once here, so subclasses can read m_log from run.
        super(name);
        m_log = log;
    }

    /** The log available. */
    protected final ILog m_log;
}
