package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataType</CODE> represents meta data for a type used
 * by the object.
 */
public interface DataType
	{


	/**
	 * Converts the specified string representation to an object.
	 *
	 * @param string String representation of the object.
	 * @return The object associated with the string representation;
	 *         <CODE>null</CODE> if the string representation is <CODE>null</CODE>.
	 */
	public abstract Object
		decodeString(
			String string)
		throws DataSourceException;


	/**
	 * Converts the specified object to its string representation.
	 *
	 * @param object Object to be converted.
	 * @return The string representation of the object;
	 *         <CODE>null</CODE> if the object is <CODE>null</CODE>.
	 */
	public abstract String
		encodeString(
			Object object)
		throws DataSourceException;


	/**
	 * Gets the type name.
	 * @return The name.
	 */
	public abstract String getName();


	/**
	 * Gets the type ID.
	 * @return The type ID
	 */
	public abstract int getTypeID();


	} // interface DataType
