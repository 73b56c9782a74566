package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataSourceMetaData</CODE> represents the meta data for an entire
 * data source.
 */
public interface DataSourceMetaData
	{


	/**
	 * Gets the specified object meta data within the data source.
	 * @param objectIndex Index of the object.
	 * @return The specified object meta data within the data source.
	 */
	public abstract DataObjectMetaData getObjectMetaData(
		int objectIndex)
		throws DataSourceException;

	/**
	 * Gets the specified meta data object within a data source.
	 * @param objectArticleName Name of the object.
	 * @return The specified meta data object within a data source.
	 */
	public abstract DataObjectMetaData getObjectMetaData(
		String objectArticleName)
		throws DataSourceException;


	/**
	 * Gets the number of meta data objects within the data source.
	 * @return The number of meta data objects within the data source.
	 */
	public abstract int getObjectMetaDataCount()
		throws DataSourceException;


	} // interface DataSourceMetaData
