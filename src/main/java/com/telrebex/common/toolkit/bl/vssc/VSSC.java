package com.telrebex.common.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Pairs a metadata description with an input object that takes incoming data.
 */
public interface VSSC
{
	/**
	 * @see VSSCMetaData
	 */
	public VSSCMetaData getMetaData();	
	
	/**
	 * Grab the input object to put incoming data into.
	 * @see VSSCInput
	 */
	public VSSCInput getInput() throws DataSourceException;
}
