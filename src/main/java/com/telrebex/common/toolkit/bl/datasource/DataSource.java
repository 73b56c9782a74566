package com.telrebex.common.toolkit.bl.datasource;

import com.telrebex.common.toolkit.bl.log.WrapperLog;

/**
 * A <CODE>DataSource</CODE> uniquely identifies a set of data and allows a
 * row set, cursor, and query to be created based upon the unique identifi-
 * cation.
 */
public interface DataSource
	{


	/**
	 * Adds a listener to listen to the data source.
	 *
	 * @param listener Listener being added.
	 */
	public abstract void
		addDataSourceListener(
			DataSourceListener listener);


	/**
	 * Fires a data source event to notify all the listeners.
	 *
	 * @param event Event to be fired.
	 */
	public abstract void
		fireDataSourceEvent(
			DataSourceEvent event);


	/**
	 * Gets the wrapper log.
	 *
	 * @return The wrapper log.
	 */
	public abstract WrapperLog
		getWrapperLog();


	/**
	 * Removes a listener to listen to the data source.
	 *
	 * @param listener Listener being removed.
	 */
	public abstract void
		removeDataSourceListener(
			DataSourceListener listener);


	} // interface DataSource
