/*
 * Runnable that ApplicationTimer queues on each fire; when it runs, it calls timerFired on every
 * listener registered at that moment, not at the moment of the fire.
 */
package com.telrebex.application.toolkit.bl.timer;

import com.telrebex.common.toolkit.bl.IRunnable;

public class ApplicationTimerEvent implements IRunnable {
	
	private final ApplicationTimer m_timer;
	
	ApplicationTimerEvent(ApplicationTimer timer) {
		m_timer = timer;
	}

	public void run() {
		final ApplicationTimerListener[] listeners = m_timer.getListeners();
		for (final ApplicationTimerListener listener : listeners) {
			listener.timerFired(m_timer);
		}		
	}
}
