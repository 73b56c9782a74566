/*
 * Log wrapper bound to the fixed channel ID VMP_SYS_NET, which it passes to the wrapped log.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

public class CMLog extends WrapperLog {
	private static final String CHANNELID = "VMP_SYS_NET";

	public CMLog(Log log) {
		super(CHANNELID, log);
	}
}
