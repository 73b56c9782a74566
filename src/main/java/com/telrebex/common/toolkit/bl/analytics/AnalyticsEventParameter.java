package com.telrebex.common.toolkit.bl.analytics;

/**
 * An abstract parameterized data for an event,
 * with a name and a value.
 */

public interface AnalyticsEventParameter
{
	/**
	 * Returns the name of this parameter
	 * @return the name
	 */

	public String
	getName();

	/**
	 * Returns the value of this parameter
	 * as a string.
	 * @return the value
	 */

	public String
	getValue();
}
/***************************  __OOOH_    End Of File   __OOOH___  *****************************/
