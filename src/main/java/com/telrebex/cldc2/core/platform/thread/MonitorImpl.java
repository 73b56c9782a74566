/*
 * Condition variable built over a reentrant mutex and a semaphore whose permits stand for
 * wake-ups. await registers the caller under the current generation, drops every hold on the lock,
 * blocks for a permit and then restores the holds. signalAll moves to a new generation and
 * releases one permit per registered waiter. The generation number lets a waiter that timed out or
 * failed tell whether a signal already counted it.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.CheckException;
import com.telrebex.common.toolkit.bl.thread.IMonitor;
import com.telrebex.common.toolkit.bl.thread.ISemaphore;
import com.telrebex.common.toolkit.platform.Platform;

public final class
MonitorImpl
implements IMonitor
{
	/**
	 * Guards the waiter count and the generation. It is kept apart from m_lock, which await
	 * releases while it waits.
	 */
	private final Object m_state = new Object();
	
	private final IReentrantMutex m_lock;	
	private final ISemaphore m_waiting;
	private int m_nNumWaiting;
	private int m_nGeneration;
	
	public MonitorImpl(IReentrantMutex lock)
	{
		m_lock = lock;
		m_waiting = Platform.createSemaphore(0);
		m_nNumWaiting = 0;
	}
	
	public void enter()
	{ m_lock.acquireUninterruptibly(); }
	
	public void exit()
	{
		if (false == m_lock.isHeldByCurrentThread()) {
			throw new CheckException("Unpaired exit()");
		}
		
		m_lock.release();
	}
	
	public void await()
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{ await(0); }
	
	public boolean await(int nTimeout_ms)
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		if (false == m_lock.isHeldByCurrentThread()) {
			throw new CheckException("Missing enter()");
		}
		
		boolean bTimed = (0 != nTimeout_ms);
		long lEnd = (bTimed ? (System.currentTimeMillis()+nTimeout_ms) : 0);
		int nGeneration;
		
		synchronized (m_state) {
			m_nNumWaiting++;
			nGeneration = m_nGeneration;
		}
		
		// All holds are released, not just one, so another thread can enter even when the caller
		// entered several times.
		int nNumHolds = m_lock.getHoldCount();
		for (int i = 0; i < nNumHolds; i++) {
			m_lock.release();
		}
		
		boolean bGot;
		try {
			if (bTimed) {
				nTimeout_ms = (int)(lEnd-System.currentTimeMillis());
				// The wait is kept at 1 ms at least, since 0 would mean no timeout; a deadline
				// that has already passed still waits only briefly.
				nTimeout_ms = Math.max(nTimeout_ms, 1);
			}

			bGot = m_waiting.acquire(bTimed ? nTimeout_ms : 0);
		} catch (Throwable e) {
			// Restore the holds released above before propagating
			for (int i = 0; i < nNumHolds; i++) {
				m_lock.acquireUninterruptibly();
			}
			if (false == cancelWait(nGeneration)) {
				m_waiting.tryAcquire();
			}
			throw e;
		}
		
		for (int i = 0; i < nNumHolds; i++) {
			m_lock.acquireUninterruptibly();
		}
			
		if (false == bGot) {
			if (cancelWait(nGeneration)) { return false; }
			// A signalAll already counted this waiter and, as it held the lock, released its permit,
			// so that permit is taken here.
			m_waiting.tryAcquire();
		}
		
		return true;
	}
	
	private boolean cancelWait(int nGeneration)
	{
		synchronized (m_state) {
			// A newer generation means signalAll already removed this waiter from the count and
			// released a permit for it.
			if (m_nGeneration != nGeneration) { return false; }
			m_nNumWaiting--;
			return true;
		}
	}
	
	public void signalAll()
	{
		if (false == m_lock.isHeldByCurrentThread()) {
			throw new CheckException("Missing enter()");
		}
		
		int nNumWaiting;
		
		synchronized (m_state) {
			nNumWaiting = m_nNumWaiting;
			m_nNumWaiting = 0;
			m_nGeneration++;
		}
		
		while (nNumWaiting-- > 0) {
			m_waiting.release();
		}
	}
}
