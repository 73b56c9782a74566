package com.telrebex.common.core.bl.encryption;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

/**
 * Log feed supporting the logging of encryption debugging and error information.
 *
 */
public final class EncryptionLog
        extends WrapperLog
{

    /**
     * Messages written through this log go to the wrapped log under this channel id.
     */
    private static final String CHANNELID = "VMP_SYS_ENC";

    /**
     * Constructor.
     *
     * @param baseLog is the log to hold this logChannelId.
     */
    public EncryptionLog(Log baseLog)
    {
        super(CHANNELID, baseLog);
    }
}
