/*
 * Schedules a wait for a server response that aborts the sync engine if it runs out: start
 * schedules run() on the ITimer after m_delay, run() calls abortEngine, and stop or close cancels
 * the timer under its own ID.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.common.core.bl.sync.SyncLog;
import com.telrebex.common.core.bl.sync.SyncTimer;
import com.telrebex.common.toolkit.bl.IRunnable;
import com.telrebex.common.toolkit.bl.ITimer;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.platform.Platform;

public final class ClientSyncTimer extends SyncTimer implements IRunnable
{
	private final long TIMERID;
	private ITimer     m_timer;
	private int        m_delay = 0;

	public ClientSyncTimer(SyncLog log, ITimer timer) throws SyncException
	{
		super(log);
		TIMERID  = Platform.createUID();
		m_timer  = timer;
	}

	@Override
	public void run()
	{
		abortEngine();
	}

	@Override
	public void close()
	{
		m_timer.cancel(TIMERID);
		m_timer = null;
		super.close();
	}

	@Override
	public void start()
	{
		// A delay of zero, the default, schedules no wait at all.
		if(m_delay == 0)
			return;
		if(m_log.isPrintable(LogConstants.FINE))
			m_log.println(LogConstants.FINE,"Waiting " + m_delay / 1000 + " sec for server response");
		m_timer.schedule(TIMERID, this, m_delay);
	}

	@Override
	public void stop()
	{
		if(m_log.isPrintable(LogConstants.FINER))
			m_log.println(LogConstants.FINER,"Cancelled wait for server response");
		m_timer.cancel(TIMERID);
	}

	@Override
	public void setDelay(int delay)
	{
		// The value goes through checkDelay from SyncTimer before it is stored.
		m_delay = checkDelay(delay);
	}

	@Override
	public int getDelay()
	{
		return m_delay;
	}
}
