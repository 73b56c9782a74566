package com.telrebex.common.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Lists the VSSC definitions held by a factory. Each is reached by name or by a zero-based index
 * below getVSSCCount(), and a count of zero means none are registered.
 */
public interface VSSCFactoryMetaData
{
	/**
	 * Get the version of this VSSC module.
	 * @return The VSSC version number.
	 */
	public String getVSSCVersion();

	/**
	 * Get the VSSC object count.
	 * @return The number of VSSC objects registered with the factory, or zero if there are none.
	 */
	public int getVSSCCount()
	throws DataSourceException;

	/**
	 * Get a VSSC object by name.
	 * @param name The object name to retrieve.
	 * @return The requested VSSC object definition.
	 * @see VSSC
	 */
	public VSSCMetaData getVSSCMetaData(String name)
	throws DataSourceException;

	/**
	 * Get a VSSC object by index.
	 * @param index The object index to retrieve, between zero and <code>getVSSCCount() - 1</code>.
	 * @return The requested VSSC object definition.
	 * @see VSSC
	 */
	public VSSCMetaData getVSSCMetaData(int index)
	throws DataSourceException;
}
