package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataRange</CODE> object is a data constraint
 * placed on a specific attribute in a data object, where
 * the attribute must be between certain values.
 */
public interface DataRange
	{


	/**
	 * Gets the maximum value of the range.
	 * @return The maximum value of the range.
	 */
	public abstract Object getMaxValue()
		throws DataSourceException;


	/**
	 * Gets the minimum value of the range.
	 * @return The minimum value of the range.
	 */
	public abstract Object getMinValue()
		throws DataSourceException;


	/**
	 * Determines if the maximum value is to be included in the range.
	 * @return <CODE>true</CODE> if the maximum value is to be included.
	 *         <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isMaxIncluded()
		throws DataSourceException;


	/**
	 * Determines if the minimum value is to be included in the range.
	 * @return <CODE>true</CODE> if the minimum value is to be included.
	 *         <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isMinIncluded()
		throws DataSourceException;


	} // interface DataRange
