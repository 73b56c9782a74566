/*
 * Carries the object that raised a sync push notification and an integer event type, both set once
 * in the constructor; toString shows only the source.
 */
package com.telrebex.clientvdsc.toolkit.services;

import com.telrebex.common.toolkit.platform.Platform;

public class SyncPushNotificationEvent {

	private Object m_source;
	private int m_evtType;

	public SyncPushNotificationEvent(Object source, int evtType) {
		m_source = source;
		m_evtType = evtType;
	}

	public Object getSource() {
		return m_source;
	}

	public int getEventType() {
		return m_evtType;
	}

	@Override
	public String toString() {
		return "SyncPushNotificationEvent[source = " + Platform.toString(m_source) + "]";
	}
}
