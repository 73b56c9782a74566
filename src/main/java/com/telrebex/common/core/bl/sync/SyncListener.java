/*
 * Callback interface through which each SyncEvent is delivered to a listener.
 */
package com.telrebex.common.core.bl.sync;

public interface SyncListener {
	public void handleEvent(SyncEvent se);
}
