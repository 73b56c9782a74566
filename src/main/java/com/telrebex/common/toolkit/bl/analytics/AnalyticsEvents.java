package com.telrebex.common.toolkit.bl.analytics;

/**
 * An abstract (read-only) list of events.
 * The events are in order of recording (oldest first).
 */

public interface AnalyticsEvents
{
	/**
	 * Returns information on a particular analytics event
	 * @param eventIndex the zero-based index of the analytics
	 * event
	 * @return the result, or null if the index is invalid
	 */

	public AnalyticsEvent
	getEvent(
		int		eventIndex );

	/**
	 * Returns the number of events in the analytics report.
	 * @return see above
	 */

	public int
	getEventCount();
}
/***************************  __OOOH_    End Of File   __OOOH___  *****************************/
