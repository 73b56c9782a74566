/*
 * Callback through which a ServiceListener receives each SyncPushNotificationEvent.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.services.ServiceListener;

public interface SyncPushNotificationListener extends ServiceListener {
	void handleSyncPushNotificationEvent(SyncPushNotificationEvent evt);
}
