package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataRowFilter</CODE> object is a data filter that actually accesses
 * rows in a data object.  This data filter should only be used for lightweight
 * filtering (e.g. simple pick-lists) since it can cause a fairly hefty perfor-
 * mance hit.
 */
public interface DataRowFilter
	extends DataConstraint
	{


	/**
	 * Determines if the specified row will be accepted by the filter.
	 * @param dataRow The row to be checked.
	 * @return <CODE>true</CODE> if the row is to be accepted;
	 *         <CODE>false</CODE> otherwise.
	 */
	public abstract boolean accept(
		DataRow dataRow)
		throws DataSourceException;


	} // interface DataRowFilter
