/*
 * Lock owned by one thread with a hold count. tryAcquire succeeds when the lock is free or already
 * owned by the caller, and adds a hold. release drops one hold and frees the lock at zero. acquire
 * waits on this object's monitor until tryAcquire succeeds.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.CheckException;

public class
ReentrantMutex
implements IReentrantMutex
{
	/**
	 * Volatile so that isLocked, which is not synchronized, reads the latest owner.
	 */
	private volatile Thread m_threadLockedBy = null;
	private int m_nHoldCount = 0;
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer(3);
		buf.append('M');
		buf.append(m_threadLockedBy != null ? '+' : '-');
		if (m_nHoldCount > 1) {
			buf.append('(');
			buf.append(m_nHoldCount);
			buf.append(')');
		}
		
		return buf.toString();
	}
	
	public synchronized void acquire()
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		while (!tryAcquire()) {
			try {
				// release calls notify, which wakes one waiter to try again.
				wait();
			} catch (com.telrebex.common.toolkit.bl.InterruptedException eStop) {
				throw eStop;
			} catch (InterruptedException eRestart) {
				throw new com.telrebex.common.toolkit.bl.InterruptedException(eRestart);
			}
		}
	}
	
	public void acquireUninterruptibly()
	{
		while (true) {
			try {
				acquire();
				return;
			} catch (com.telrebex.common.toolkit.bl.InterruptedException e) {
				// An interrupt restarts the wait, so this returns only once the caller holds the
				// lock.
				continue;
			}
		}
	}
	
	public synchronized boolean tryAcquire()
	{      
		boolean bAcquired = true;
		if (!isHeldByCurrentThread() && m_threadLockedBy != null) {
			bAcquired = false;
		}
		else {
			m_nHoldCount++;
			m_threadLockedBy = Thread.currentThread();
		}

		return bAcquired;
	}

	public synchronized void release()
	{ 
		assertUnlockable();
		
		if (--m_nHoldCount <= 0) {
			m_threadLockedBy = null;
		}
		
		notify();
	}  
	
	public synchronized int getHoldCount()
	{ return m_nHoldCount; }
	
	public synchronized boolean isHeldByCurrentThread()
	{
		return (Thread.currentThread() == m_threadLockedBy);
	}
	
	private void assertUnlockable()
	{
		if (!isHeldByCurrentThread()) {
			throw(new CheckException("Unmatched unlock.  Either missing acquire() or release() not invoked on same thread as acquire()."));
		}
	}

	public boolean isLocked()
	{ return (m_threadLockedBy != null); }
}
