/*
 * Queue that keeps one entry per distinct element, compared with equals, together with a repeat
 * count, inside the FixedQueue ring buffer. The buffer's capacity limits distinct entries, while
 * m_nRealSize counts every add. Adding an element that is already present only raises its count,
 * so the add succeeds even when the buffer is full. Removing hands out the head element and, while
 * copies remain, rotates its entry to the back, so repeats take turns with other elements: [A×2,
 * B] yields A, then B, then A. removeAll drops one entry together with all its copies.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;
import com.telrebex.common.toolkit.bl.thread.ICompactQueue;
import com.telrebex.common.toolkit.platform.Platform;

public final class
CompactQueue
extends FixedQueue
implements ICompactQueue
{
	private int m_nRealSize = 0;

	public CompactQueue(int nMaxSize)
	{
		super(nMaxSize);
	}

	public String toString()
	{
		return("U"+super.toString()+"/*"+m_nRealSize);
	}

	public synchronized boolean tryAdd(Object oElt)
	throws ClosedInterruptedException
	{
		if (oElt == null) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad elt");
		}
		checkNotClosed();

		boolean bAdded = false;
		if (!isFull(oElt)) {
			int iFound = find(oElt);
			if (iFound >= 0) {
				CompactQueueEntry uqe = (CompactQueueEntry)m_data[iFound];
				// The count stops at Integer.MAX_VALUE; one more add of the same element throws
				// instead of wrapping to a negative count.
				if (uqe.m_nCount >= Integer.MAX_VALUE) {
					throw new OutOfMemoryError("Fixed queue overflow");
				}
				// No new slot is used here, so waiters are woken directly, as addInternal does for
				// a new entry.
				uqe.m_nCount++;
				notifyAll();
			}
			else {
				addInternal(new CompactQueueEntry(oElt));
			}

			m_nRealSize++;
			bAdded = true;
		}

		return bAdded;
	}

	public synchronized Object tryRemove()
	throws ClosedInterruptedException
	{
		checkNotClosed();

		Object oElt = null;
		if (!isEmpty()) {
			CompactQueueEntry uqe = (CompactQueueEntry)m_data[m_head];
			// A merged entry with copies left goes to the back rather than staying at the head, so
			// other elements get their turn.
			if (uqe.m_nCount > 1) {
				uqe.m_nCount--;
				rotate();
			}
			else {
				removeInternal();
			}

			m_nRealSize--;
			oElt = uqe.m_data;
		}

		return oElt;
	}
	
	public synchronized int removeAll(Object oElt)
	throws ClosedInterruptedException
	{
		checkNotClosed();
		
		// Stays 0 when the element is absent, and the queue is then left unchanged.
		int nCount = 0;
		
		int iFound = find(oElt);
		if (iFound >= 0) {
			CompactQueueEntry uqe = (CompactQueueEntry)m_data[iFound];
			// Without wrap, or when iFound lies below m_tail, the entries after iFound form one run
			// up to m_tail.
			if (m_head <= m_tail || iFound < m_tail) {
				// [ * H f t * ]
				Platform.arraycopy(m_data, iFound+1, m_data, iFound, m_tail-iFound-1);
			}
			else {
				// [ * * t H f * ]
				// [ c d * a b e ]
				int nLen = m_data.length;
				if (iFound+1 < nLen) {
					Platform.arraycopy(m_data, iFound+1, m_data, iFound, nLen-iFound-1);
				}
				
				// [ c d * a e e ]
				
				if (m_tail > 0) {
					m_data[nLen-1] = m_data[0];
					
					// [ c d * a e c ]
					
					if (m_tail > 1) {
						Platform.arraycopy(m_data, 1, m_data, 0, m_tail-1);
					}
					
					// [ d d * a e c ]
				}
			}

			// One entry is gone, so the tail steps back one slot. Adding the length first keeps
			// the result non-negative: tail 0 in a 4-slot array becomes 3.
			m_tail = (m_tail-1+m_data.length)%m_data.length;
			notifyAll();

			// Every copy held by the entry leaves the real size at once, and that count is
			// returned.
			m_nRealSize -= uqe.m_nCount;
			nCount = uqe.m_nCount;
		}

		return nCount;
	}

	public synchronized Object peek()
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		// Blocks until the queue is non-empty through the base peek, and returns the stored
		// element rather than its entry.
		CompactQueueEntry uqe = (CompactQueueEntry)super.peek();
		return uqe.m_data;
	}

	private int find(Object oElt)
	{
		for (int iFind = m_head, nLen = m_data.length; iFind != m_tail; iFind = (iFind+1)%nLen) {
			CompactQueueEntry uqe = (CompactQueueEntry)m_data[iFind];
			if (oElt.equals(uqe.m_data)) {
				return iFind;
			}
		}

		return -1;
	}

	private boolean isFull(Object oElt)
	{
		// Being full only blocks elements not yet present, since a duplicate needs no new slot.
		return (isFull() && find(oElt) < 0);
	}
}
