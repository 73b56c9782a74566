package com.telrebex.common.toolkit.bl.datasource;

/**
 * <CODE>DataCursor</CODE> provides methods for navigating forward and
 * backward through a data source, and is intended to enable recursive
 * traversals of data.  The data cursor methods should not be used at
 * the same time as the data query methods.
 */
public interface DataCursor
	{


	/**
	 * Closes the data cursor.
	 */
	public abstract void close()
		throws DataSourceException;


	/**
	 * Creates a new row that can be inserted into the data object that
	 * this cursor is associated with.
	 * @return A new row.
	 */
	public abstract DataRow createRow()
		throws DataSourceException;


	/**
	 * Sets the cursor to point at the first row in the data set.
	 * @return <CODE>true</CODE> if the cursor points at a row; <CODE>false</CODE>
	 *         if there are no more rows in the data set.
	 */
	public abstract boolean first()
		throws DataSourceException;


	/**
	 * Sets the cursor to point at the next row in the data set.
	 * @return <CODE>true</CODE> if the cursor points at a row; <CODE>false</CODE>
	 *         if there are no more rows in the data set.
	 */
	public abstract boolean next()
		throws DataSourceException;


	/**
	 * Sets the cursor to point at the previous row in the data set.
	 * @return <CODE>true</CODE> if the cursor points at a row; <CODE>false</CODE>
	 *         if there are no more rows in the data set.
	 */
	public abstract boolean previous()
		throws DataSourceException;


	} // interface DataCursor
