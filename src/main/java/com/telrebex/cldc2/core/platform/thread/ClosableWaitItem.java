/*
 * Base for objects whose threads wait on their own monitor. close marks the object closed and
 * wakes all waiters, and subclasses call checkNotClosed after waking so those waiters throw
 * instead of waiting again.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.thread.ClosedInterruptedException;
import com.telrebex.common.toolkit.bl.thread.IClosableWaitItem;

public abstract class
ClosableWaitItem
implements IClosableWaitItem
{
	protected volatile boolean m_bIsClosed = false;
	
	protected ClosableWaitItem() {}

	public synchronized void close()
	{
		m_bIsClosed = true;
		notifyAll();
	}
	
	protected final void checkNotClosed()
	throws ClosedInterruptedException
	{
		if (m_bIsClosed) {throw new ClosedInterruptedException();}
	}
}
