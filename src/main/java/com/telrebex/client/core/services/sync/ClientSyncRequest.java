/*
 * A queue entry recording the owning service, source and type. start hands control back to the
 * service, and clear drops all three fields once the request is finished or removed.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.common.toolkit.bl.LinkedListEntry;

final class ClientSyncRequest extends LinkedListEntry {
	ClientSyncServiceImpl m_service;
	String m_source;
	int m_type;

	ClientSyncRequest(
		ClientSyncServiceImpl service,
		String source,
		int type)
	{
		m_service = service;
		m_source = source;
		m_type = type;
	}

	@Override
	public void appendToUndecorated(StringBuffer sb, int indentLevel) {
		super.appendToUndecorated(sb, indentLevel++);
		sb.append(':');
		sb.append(m_type);
		sb.append('[');
		sb.append(m_source);
		sb.append(']');
	}

	void removeFromQueue() {
		removeEntry();
	}

	void clear() {
		m_service = null;
		m_source = null;
		// -1 marks a cleared request.
		m_type = -1;
	}

	void start() {
		m_service.startCurrent();
	}

}
