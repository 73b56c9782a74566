/*
 * Signals a closed sync process by passing one shared ERR_CLOSED_PROCESS SyncError to
 * SyncException, so every instance carries the same error object.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.SyncException;

public class SyncInvalidatedException extends SyncException
{
	private static final SyncError SYNCERROR_CLOSED_PROCESS = new SyncError(SyncError.ERR_CLOSED_PROCESS);

	public SyncInvalidatedException() {
		super(SYNCERROR_CLOSED_PROCESS);
	}
}
