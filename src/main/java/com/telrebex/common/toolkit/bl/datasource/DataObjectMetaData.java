package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataObjectMetaData</CODE> object represents meta data for a
 * single data object within a data source.
 */
public interface DataObjectMetaData
	{


	/**
	 * Gets a specified attribute meta data for the object.
	 * @param attributeName Name of the attribute.
	 * @return The specified attribute meta data for the object.
	 */
	public abstract DataAttribute getAttribute(
		String attributeName)
		throws DataSourceException;


	/**
	 * Gets a specified attribute meta data for the object.
	 * @param attributeIndex Index of the attribute.
	 * @return The specified attribute meta data for the object.
	 */
	public abstract DataAttribute getAttribute(
		int attributeIndex)
		throws DataSourceException;


	/**
	 * Gets the number of attributes for the object.
	 * @return The number of attributes for the object.
	 */
	public abstract int getAttributeCount()
		throws DataSourceException;


	/**
	 * Gets the display name.
	 * @return The display name.
	 */
	public abstract String getDisplayName()
		throws DataSourceException;


	/**
	 * Gets the key attribute for the meta data object.
	 *
	 * @return The key attribute for the meta data object.
	 */
	public abstract DataAttribute
		getKeyAttribute()
		throws DataSourceException;


	/**
	 * Gets a specified link for the object.
	 * @param linkIndex Index of the link.
	 * @return The specified link for the object.
	 */
	public abstract DataLink getLink(
		int linkIndex)
		throws DataSourceException;


	/**
	 * Gets the number of links for the object.
	 * @return The number of links for the object.
	 */
	public abstract int getLinkCount()
		throws DataSourceException;


	/**
	 * Gets the name.
	 * @return The name.
	 */
	public abstract String getName()
		throws DataSourceException;


	/**
	 * Determines if the object is hidden.
	 * @return <CODE>true</CODE> if the object is hidden; <CODE>false</CODE>
	 *         otherwise.
	 */
	public abstract boolean isHidden()
		throws DataSourceException;


	} // interface DataObjectMetaData
