/*
 * Unbounded queue over the FixedQueue ring buffer. When the buffer is full, tryAdd doubles its
 * capacity before adding, so the base tryAdd always finds room.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;
import com.telrebex.common.toolkit.platform.Platform;

public final class
Queue
extends FixedQueue
{
	public Queue(int nMaxSize)
	{
		super(nMaxSize);
	}

	public String toString()
	{
		return("V"+super.toString());
	}

	public synchronized boolean tryAdd(Object oElt)
	throws ClosedInterruptedException
	{
		checkNotClosed();

		if (isFull()) {
			/** Automatically grow the queue */
			Object[] oaNew = new Object[(m_data.length-1)*2+1];

			// Copies from the head to the array end, then the wrapped start. With 4 slots and head
			// 2, slots 2 and 3 are copied, then slot 0, leaving 3 elements in slots 0 to 2 of 7.
			int n = m_data.length-m_head;
			Platform.arraycopy(m_data, m_head, oaNew, 0, n);
			if (n < m_data.length-1) {
				Platform.arraycopy(m_data, 0, oaNew, n, m_data.length-1-n);
			}

			m_data = oaNew;
			m_head = 0;
			// Tail sits right after the old capacity's worth of elements
			m_tail = (oaNew.length-1)/2;
		}

		return super.tryAdd(oElt);
	}
}
