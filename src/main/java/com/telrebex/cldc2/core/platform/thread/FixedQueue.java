/*
 * Bounded ring buffer of non-null objects. Its blocking add and remove loop over the non-blocking
 * tryAdd and tryRemove, waiting on this object's monitor until a change wakes them. addInternal
 * and removeInternal move the tail and head and call notifyAll, and subclasses override tryAdd and
 * tryRemove while working on the same fields. Closing drops the array and wakes every waiter,
 * whose next tryAdd, tryRemove or peek then throws ClosedInterruptedException.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;
import com.telrebex.common.toolkit.bl.thread.IQueue;

public class
FixedQueue
extends ClosableWaitItem
implements IQueue
{
	Object[] m_data;
	int m_head;
	int m_tail;

	public FixedQueue(int nMaxSize)
	{
		if (nMaxSize <= 0) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad capacity: "+nMaxSize);
		}

		// One slot is kept spare so that a full buffer can be told apart from an empty one, where
		// head equals tail. Capacity 3 gives 4 slots, and the buffer is full when (tail+1)%4
		// equals head.
		m_data = new Object[nMaxSize+1];
		m_head = 0;
		m_tail = 0;
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer(8);
		buf.append("Q/");
		if (m_bIsClosed) {
			buf.append('*');
		}
		else {
			buf.append(getSize());
			buf.append('/');
			buf.append(m_data.length-1);
		}

		return buf.toString();
	}
	
	public synchronized void close()
	{
		m_data = null;
		super.close();
	}
	
	public final synchronized void add(Object oElt)
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		try {
			// tryAdd can be overridden, so subclass rules such as growing or merging duplicates
			// decide when this call waits.
			while (!tryAdd(oElt)) {
				wait();
			}
		} catch (com.telrebex.common.toolkit.bl.InterruptedException eStop) {
			throw eStop;
		} catch (InterruptedException eRestart) {
			throw new com.telrebex.common.toolkit.bl.InterruptedException(eRestart);
		}
	}

	public synchronized boolean tryAdd(Object oElt)
	throws ClosedInterruptedException
	{
		if (oElt == null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad elt");
		}
		checkNotClosed();

		boolean bAdded = true;
		if (isFull()) {
			bAdded = false;
		}
		else {
			addInternal(oElt);
		}

		return bAdded;
	}
	
	public final synchronized Object remove()
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		try {
			while (true) {
				Object oElt = tryRemove();
				// Null elements are refused on add, so a null here always means the queue was
				// empty.
				if (oElt != null) {return oElt;}
				wait();
			}
		} catch (com.telrebex.common.toolkit.bl.InterruptedException eStop) {
			throw eStop;
		} catch (InterruptedException eRestart) {
			throw new com.telrebex.common.toolkit.bl.InterruptedException(eRestart);
		}
	}

	public synchronized Object tryRemove()
	throws ClosedInterruptedException
	{
		checkNotClosed();
		return (isEmpty() ? null : removeInternal());
	}

	synchronized Object peek()
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		checkNotClosed();
		try {
			while (isEmpty()) {
				wait();
				checkNotClosed();
			}

			return m_data[m_head];
		} catch (com.telrebex.common.toolkit.bl.InterruptedException eStop) {
			throw eStop;
		} catch (InterruptedException eRestart) {
			throw new com.telrebex.common.toolkit.bl.InterruptedException(eRestart);
		}
	}

	public synchronized void rotate()
	throws ClosedInterruptedException
	{
		checkNotClosed();
		if (!isEmpty()) {
			// The head element moves into the free tail slot and both ends advance, so the size
			// stays the same even when the buffer is full.
			m_data[m_tail] = m_data[m_head];
			m_head = (m_head+1)%m_data.length;
			m_tail = (m_tail+1)%m_data.length;
		}
	}

	void addInternal(Object oElt)
	{
		m_data[m_tail] = oElt;
		m_tail = (m_tail+1)%m_data.length;
		notifyAll();
	}

	Object removeInternal()
	{
		Object oElt = m_data[m_head];
		m_data[m_head] = null;
		m_head = (m_head+1)%m_data.length;
		notifyAll();
		return oElt;
	}

	public synchronized boolean isEmpty()
	{
		return (m_head == m_tail);
	}
	
	public synchronized int size()
	{
		if (m_bIsClosed) {
			return 0;
		}
		return(getSize());
	}

	boolean isFull()
	{
		return ((m_tail+1)%m_data.length == m_head);
	}

	private int getSize()
	{
		// When the tail has wrapped below the head, the size is the count from the head to the
		// array end plus the slots before the tail: 4 slots, head 3 and tail 1 give 1+(4-3)=2.
		return (m_tail >= m_head ? m_tail-m_head : m_tail+(m_data.length-m_head));
	}
}
