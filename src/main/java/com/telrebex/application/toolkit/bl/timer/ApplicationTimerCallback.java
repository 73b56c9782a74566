package com.telrebex.application.toolkit.bl.timer;

import com.telrebex.common.toolkit.bl.IRunnable;

/**
 * Callback run by the timer service; manages timer listeners.
 */
public interface ApplicationTimerCallback extends IRunnable {

	/**
	 * ApplicationTimer ignores adding a listener that is already registered.
	 */
	public void addListener(ApplicationTimerListener listener);
	
	public void removeListener(ApplicationTimerListener listener);
}
