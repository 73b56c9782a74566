package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataDuplicateKeyException</CODE> is thrown when a data update
 * violates a specified key index.
 */
public class DataDuplicateKeyException
	extends DataSourceException
	{


	/**
	 * Constructs a new data duplicate key exception.
	 *
	 * @param errorID      ID for the error that occurred.
	 * @param errorParam   Parameter array for the error.
	 */
	public DataDuplicateKeyException(
		int    errorID,
		Object errorParam[])
		{
		// The caller chooses the error ID and its parameters, and both go unchanged to the base
		// exception.
		super(errorID,errorParam);
		}


	} // class DataDuplicateKeyException
