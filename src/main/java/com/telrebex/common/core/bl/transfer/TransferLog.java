/*
 * Wraps a given log under the fixed VMP_DX channel id.
 */
package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

public class TransferLog extends WrapperLog
{
    private static final String CHANNELID="VMP_DX";

    public TransferLog(Log log)
    {
        super(CHANNELID,log);
    }
}
