/*
 * Gathers the sync, push-notification and data-source listener roles with project-listener
 * registration into one contract, which VDSCProject implements so its connection and sync service
 * can call back into it.
 */
package com.telrebex.clientvdsc.application.vdsc;

import com.telrebex.clientvdsc.toolkit.services.ClientSyncListener;
import com.telrebex.clientvdsc.toolkit.services.SyncPushNotificationListener;
import com.telrebex.common.toolkit.bl.datasource.DataSourceListener;

public interface VDSCProjectCallback extends ClientSyncListener, SyncPushNotificationListener, DataSourceListener {
	public void addListener(VDSCProjectListener listener);
	public void removeListener(VDSCProjectListener listener);
}
