package com.telrebex.common.toolkit.bl.analytics;

/**
 * An abstract (read-only) event for tracking analytics critieria.
 * Instances correspond to recording an event.
 */

public interface AnalyticsEvent
{
	/**
	 * Returns a particular event parameter
	 * @param paramIndex the zero-based index of the
	 * parameter to return.
	 * @return the resulting parameter or null
	 * if the index is invalid
	 */

	public AnalyticsEventParameter
	getParameter(
		int		paramIndex );

	/**
	 * Returns the number of parameters in this
	 * event.
	 * @return see above
	 */

	public int
	getParameterCount();

	/**
	 * Returns a particular event parameter
	 * @param paramName the name of the parameter in
	 * question
	 * @return the resulting parameter or null
	 * if there isn't one in this event with a name
	 * matching {@code paramName}
	 */

	public AnalyticsEventParameter
	getParameter(
		String paramName );

	/**
	 * Returns the event's recording time, which is the time at which it was
	 * first created.
	 * @return the time (in milliseconds)
	 */

	public long
	getCreateTime();

	/**
	 * Returns the event's last submission time.
	 * @return the unix time (in milliseconds)
	 */

	public long
	getSubmitTime();

	/**
	 * Returns the unique id of this event
	 * @return the unique id
	 */

	public long
	getUID();

	/**
	 * Returns the identifier of the source of 
	 * this event, to act as a grouping.
	 * @return the grouping identifier, or null
	 * if there isn't one
	 */

	public String
	getSource();

	/**
	 * Returns the unique identifier of 
	 * a parent event, if any.
	 * @return the parent event id
	 */

	public long
	getParentUID();

	/**
	 * Adds a parameter to an event
	 * @param name
	 * @param value
	 */

	public void
	addParameter(
		String		name,
		String		value );
	/**
	 * Submits an event to the server.
	 * @return {@code true} if the event was (actually) submitted,
	 * {@code false} otherwise
	 */

	public boolean
	submit();

}
/***************************  __OOOH_    End Of File   __OOOH___  *****************************/
