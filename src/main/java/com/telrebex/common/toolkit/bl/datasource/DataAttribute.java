package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttribute</CODE> object represents a single data attribute
 * within a data object.
 */
public interface DataAttribute
	{


	/**
	 * Gets the default value.
	 * @return The default value.
	 */
	public abstract String getDefault()
		throws DataSourceException;


	/**
	 * Gets the display name.
	 * @return The display name.
	 */
	public abstract String getDisplayName()
		throws DataSourceException;


	/**
	 * Gets the name.
	 * @return The name.
	 */
	public abstract String getName()
		throws DataSourceException;


	/**
	 * Gets the meta data for the underlying data object.
	 * @return The meta data for the underlying data object.
	 */
	public abstract DataObjectMetaData getObjectMetaData()
		throws DataSourceException;


	/**
	 * Gets the type.
	 * @return The type.
	 */
	public abstract DataType getType()
		throws DataSourceException;


	/**
	 * Determines if the attribute is hidden.
	 * @return <CODE>true</CODE> if the attribute is hidden; <CODE>false</CODE>
	 *         otherwise.
	 */
	public abstract boolean isHidden()
		throws DataSourceException;


	/**
	 * Determines if the attribute can be updated.
	 * @return <CODE>true</CODE> if the attribute can be updated; <CODE>false</CODE>
	 *         otherwise.
	 */
	public abstract boolean isModifiable()
		throws DataSourceException;


	/**
	 * Determines if the attribute can have a value of <CODE>null</CODE>.
	 * @return <CODE>true</CODE> if the attribute can have a value of <CODE>null</CODE>.
	 *         <CODE>false</CODE> otherwise.
	 */
	public abstract boolean isNullable()
		throws DataSourceException;


	} // interface DataAttribute
