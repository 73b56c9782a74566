/*
 * Holds a boolean flag that threads can block on until it takes a wanted value. setCondition
 * changes the flag and wakes all waiters, and closing makes current and later waiters throw
 * instead of waiting.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.thread.IBooleanCondition;

public final class BooleanCondition
extends ClosableWaitItem
implements IBooleanCondition
{
	private boolean m_bVal;
	
	public BooleanCondition() {this(false);}
	public BooleanCondition(boolean bVal) {
		m_bVal = bVal;
	}
	
	/**
	 * Renders as C+ or C-, with a trailing * once closed.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(3);
		buf.append('C');
		buf.append(m_bVal ? '+' : '-');
		if (m_bIsClosed) {
			buf.append('*');
		}
		return buf.toString();
	}
	
	public void waitUntil(boolean bVal) throws com.telrebex.common.toolkit.bl.InterruptedException
	{ waitUntil(bVal, 0); }
	
	public synchronized boolean waitUntil(boolean bVal, int nTimeout_ms)
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		// A timeout of 0 means wait without limit. Otherwise the deadline is fixed here, so each
		// wake-up only waits out what remains: 100 ms with 30 ms already spent leaves 70 ms.
		boolean bTimed = (nTimeout_ms != 0);
		long lEnd_ms = bTimed ? System.currentTimeMillis()+nTimeout_ms : 0L;
		if (!bTimed) nTimeout_ms = Integer.MAX_VALUE;
		checkNotClosed();

		while (m_bVal != bVal) {
			try {
				wait(bTimed ? nTimeout_ms : 0L);
			} catch (com.telrebex.common.toolkit.bl.InterruptedException eStop) {
				throw eStop;
			} catch (InterruptedException eRestart) {
				throw new com.telrebex.common.toolkit.bl.InterruptedException(eRestart);
			}

			checkNotClosed();
			if (bTimed) {
				nTimeout_ms = (int)(lEnd_ms-System.currentTimeMillis());
				if (nTimeout_ms <= 0) {return false;}
			}
		}

		return true;
	}
	
	public synchronized void setCondition(boolean bVal) {
		// Waiters are notified only on a real change, so setting the same value twice wakes
		// nobody.
		if (m_bVal != bVal) {
			m_bVal = bVal;
			notifyAll();
		}
	}
}
