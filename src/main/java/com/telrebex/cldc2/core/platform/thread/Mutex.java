/*
 * Non-reentrant lock built on ReentrantMutex. acquire and tryAcquire fail with CheckException if
 * the calling thread already holds the lock, and the constructor can take the lock for the
 * creating thread.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.CheckException;
import com.telrebex.common.toolkit.bl.thread.IMutex;
import com.telrebex.common.toolkit.platform.Platform;

public final class
Mutex
extends ReentrantMutex
implements IMutex
{
	public Mutex(boolean bLockOnCreate)
	{
		if (bLockOnCreate) {
			try {
				acquire();
			} catch (com.telrebex.common.toolkit.bl.InterruptedException e) {
				throw new RuntimeException(Platform.toString(e));
			}
		}
	}
	
	public void acquire()
	throws com.telrebex.common.toolkit.bl.InterruptedException
	{
		assertLockable();
		super.acquire();
	}	
	
	public boolean tryAcquire()
	{
		assertLockable();
		return super.tryAcquire();
	}

	private void assertLockable() {
		// Checking before the base call keeps the hold count from rising above 1.
		if (isHeldByCurrentThread() && getHoldCount() > 0) {
			throw new CheckException("acquire() invoked too many times.  Mutex is non-reentrant!");
		}
	}
}
