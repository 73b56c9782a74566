package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataRowSet</CODE> contains rows associated with an <CODE>DataQuery</CODE>.
 * It provides methods for navigating forward and backward through it, and for
 * getting its size.
 */
public interface DataRowSet
	{


	/**
	 * Closes the row set.
	 */
	public abstract void close()
		throws DataSourceException;


	/**
	 * Sets the current row to be the first row.
	 * @return  The first row in the set; <CODE>null</CODE> if there are no
	 *          more rows in the data set.
	 */
	public abstract DataRow first()
		throws DataSourceException;


	/**
	 * Gets the current row.
	 * @return The current row.
	 */
	public abstract DataRow getCurrentRow()
		throws DataSourceException;


	/**
	 * Gets the object meta data.
	 * @return The object meta data.
	 */
	public abstract DataObjectMetaData getObjectMetaData()
		throws DataSourceException;


	/**
	 * Gets the number of rows in the set.
	 * @return The number of rows in the set.
	 */
	public abstract int getSize()
		throws DataSourceException;


	/**
	 * Moves the current row forward to the next row.
	 * @return The next row in the set; <CODE>null</CODE> if there are no more
	 *         rows in the data set.
	 */
	public abstract DataRow next()
		throws DataSourceException;


	/**
	 * Moves the current row back to the previous row.
	 * @return The previous row in the set; <CODE>null</CODE> if there are no
	 *         more rows in the data set.
	 */
	public abstract DataRow previous()
		throws DataSourceException;


	} // interface DataRowSet
