/*
 * Pairs a queued element with how many copies of it are pending.
 */
package com.telrebex.cldc2.core.platform.thread;

final class
CompactQueueEntry
{
	final Object m_data;
	int m_nCount;

	CompactQueueEntry(Object oData)
	{
		m_data = oData;
		m_nCount = 1;
	}
}
