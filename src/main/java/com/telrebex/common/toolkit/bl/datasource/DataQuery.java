package com.telrebex.common.toolkit.bl.datasource;

/**
 * <CODE>DataQuery</CODE> provides methods for fetching data from a data source,
 * and is intended to enable fetches of data to be quickly be read from the
 * underlying data source.  The data query methods should not be used at the
 * same time as the data cursor methods.
 */
public interface DataQuery
	{


	/**
	 * Closes the data query.
	 */
	public abstract void close()
		throws DataSourceException;


	/**
	 * Gets the data source that this query was created from.
	 *
	 * @return The data source that this query was created from;
	 *         <CODE>null</CODE> if it was not created from a
	 *         data source (e.g. a cursor).
	 */
	public abstract DataSource
		getDataSource();


	/**
	 * Gets the meta data for the underlying data object.
	 * @return The meta data for the underlying data object.
	 */
	public abstract DataObjectMetaData getObjectMetaData()
		throws DataSourceException;


	/**
	 * Returns the rows associated with the query.
	 * @return The rows associated with the query.
	 */
	public abstract DataRowSet getRowSet()
		throws DataSourceException;


	} // interface DataQuery
