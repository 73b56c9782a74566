package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataSourceListener</CODE> listens to events fired by a data
 * source.
 */
public interface DataSourceListener
	{


	/**
	 * Invoked when the data source has changed.
	 *
	 * @param dataSource Data source that changed.
	 * @param event      Event that caused the method to be invoked.
	 */
	public abstract void
		dataChanged(
			DataSource dataSource,
			DataSourceEvent event);


	} // interface DataSourceListener
