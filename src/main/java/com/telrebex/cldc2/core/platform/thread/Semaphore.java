/*
 * Closable counting semaphore. acquire takes a permit or waits on this object's monitor, and
 * release adds a permit and wakes one waiter. Closing makes tryAcquire fail and makes waiting
 * acquires throw ClosedInterruptedException.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.CheckException;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;

public class
Semaphore
extends ClosableWaitItem
implements ISemaphore
{
	private int m_nCount;
	
	public Semaphore()
	{ this(0); }
		
	public Semaphore(int nCount) {
		if (nCount < 0) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad count: "+nCount);
		}
		m_nCount = nCount;
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer(5);
		buf.append('s');
		if (m_bIsClosed) {
			buf.append('*');
		}
		else {
			buf.append(m_nCount);
		}

		return buf.toString();
	}
	
	public synchronized void acquire()
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{ acquire(0); }

	public synchronized boolean acquire(int nTimeout_ms)
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		checkNotClosed();
		boolean bTimed = (nTimeout_ms != 0);
		// A timeout of 0 means no limit. Otherwise each wake-up recomputes what remains of the
		// deadline, and the call returns false at or below zero: 200 ms with 150 ms spent leaves
		// 50 ms.
		int nWait_ms = (bTimed ? nTimeout_ms : Integer.MAX_VALUE);
		long lEnd_ms = (bTimed ? System.currentTimeMillis()+nWait_ms : 0L);
		
		while (!tryAcquire()) {
			try {
				wait(bTimed ? nWait_ms : 0);
			} catch (com.telrebex.common.toolkit.bl.InterruptedException eStop) {
				throw eStop;
			} catch (InterruptedException eRestart) {
				throw new com.telrebex.common.toolkit.bl.InterruptedException(eRestart);
			}
			
			checkNotClosed();
			if (bTimed) {
				nWait_ms = (int)(lEnd_ms-System.currentTimeMillis());
				if (nWait_ms <= 0) {return false;}
			}
		}

		return true;
	}
	
	public synchronized boolean tryAcquire()
	{
		boolean bAcquired;
		// A closed semaphore hands out no permits, so woken waiters fall through to
		// checkNotClosed.
		if (m_bIsClosed || m_nCount <= 0) {
			bAcquired = false;
		}
		else {
			--m_nCount;
			bAcquired = true;
		}
		
		return bAcquired;
	}
	
	public synchronized void release()
	{
		if (m_nCount >= Integer.MAX_VALUE) {
			throw new CheckException("Sema overflow");
		}
		m_nCount++;
		// Only one permit was added, so waking one waiter is enough.
		notify();
	}
}
