package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataUnsupportedOperationException</CODE> is thrown when a data
 * operation has been specified, but a particular underlying data source
 * implementation has not implemented the operation.  This is a milder
 * form of a <CODE>DataSourceException</CODE> and should be handled
 * gracefully whenever possible.
 */
public class DataUnsupportedOperationException
	extends DataSourceException
	{
	} // class DataUnsupportedOperationException
