package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.sync.SyncException;

/** exception caused by the synchronized parties doing something at the same time */
public class SyncBusyException
extends SyncException
{
/** constructor */
public SyncBusyException(String sMsg) {
	// Used when the synchronizing parties act at the same time.
	super(sMsg);
}
}
