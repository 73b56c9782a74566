package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataAttributePath</CODE> object describes a path to an attribute
 * to be accessed. By default, an attribute is allowed to be part of a hierarchy
 * of attributes. For example, an attribute such as "PAYMENT_ID" might belong to
 * a related data object through a set of links. Thus, referring to this type of
 * attribute requires an attribute path of "PAYMENT_ORDER_ID|PAYMENT_ID".
 */
public interface DataAttributePath
	{


	/**
	 * Gets the specified attribute referred to by this path.
	 *
	 * @param objectMetaData Meta data for the object that is the genesis of
	 *                       the attribute path.
	 * @return The specified attribute referred to by this path.
	 */
	public abstract IndexedDataAttribute
		getAttribute(
			DataObjectMetaData objectMetaData)
		throws DataSourceException;


	/**
	 * Gets the name of the final attribute referred to in a path.
	 *
	 * @return The name of the final attribute referred to in a path.
	 */
	public abstract String
		getAttributeName();


	/**
	 * Gets the specified element in the attribute path.
	 *
	 * @param index Index of the path element.
	 * @return The specified element in the attribute path.
	 */
	public abstract String
		getPathElement(
			int index);


	/**
	 * Gets the length of the attribute path.
	 *
	 * @return The length of the attribute path.
	 */
	public abstract int
		getPathLength();


	} // interface DataAttributePath
