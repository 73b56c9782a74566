/*
 * Mutex that one thread may hold several times, with queries on its holds.
 */
package com.telrebex.cldc2.core.platform.thread;

import com.telrebex.common.toolkit.bl.thread.IMutex;

public interface
IReentrantMutex 
extends IMutex
{
	public void acquireUninterruptibly();

	public int getHoldCount();
	
	public boolean isHeldByCurrentThread();
}
