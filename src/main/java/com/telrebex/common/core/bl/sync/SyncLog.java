/*
 * Wraps a target Log under a fixed channel ID; the conflict channel ID is only exposed here as a
 * constant.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

public class SyncLog extends WrapperLog {
	private static final String CHANNELID = "VMP_REALSYNC";

	public static final String CONFLICT_CHANNELID = "VMP_CONFLICT";

	/** Sole constructor */
	public SyncLog(Log logTarget) {
		super(CHANNELID, logTarget);
	}
}
