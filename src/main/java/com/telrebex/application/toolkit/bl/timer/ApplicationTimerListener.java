package com.telrebex.application.toolkit.bl.timer;

/**
 * Timer listener.
 * 
 */
public interface ApplicationTimerListener {

	/**
	 * Notified on timer fired.
	 * @param timer the timer that fired
	 */
	public void timerFired(ApplicationTimer timer);
}
