package com.telrebex.common.toolkit.bl.datasource;

import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * A <CODE>DataDeletedRowException</CODE> is thrown when a row marked as
 * "deleted" is attempted to be used.
 */
public class DataDeletedRowException
	extends DataSourceException
	{


	/**
	 * Constructs a new data deleted row exception.
	 */
	public DataDeletedRowException()
		{
		// Every deleted-row failure reports this same fixed error ID, with no parameters.
		super(ErrorCodes.ERR_VDSC_ROW_WAS_DELETED);
		}


	} // class DataDeletedRowException
